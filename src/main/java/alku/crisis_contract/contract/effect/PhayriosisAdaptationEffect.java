/*
 * Stores learnSpeedMultiplier and initialUnlocks from its constructor. onApply has an empty body
 * and the other hooks keep the interface's empty defaults, so applying it changes nothing.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;

/**
 * 战场解析契约：适应更快
 */
public class PhayriosisAdaptationEffect implements ContractEffect {

	private final double learnSpeedMultiplier; // 学习速度倍率
	private final int initialUnlocks; // 初始强制解锁的异化数量

	public PhayriosisAdaptationEffect(double learnSpeedMultiplier, int initialUnlocks) {
		this.learnSpeedMultiplier = learnSpeedMultiplier;
		this.initialUnlocks = initialUnlocks;
	}

	@Override
	public void onApply(ServerLevel level) {
	}
}
