/*
 * Stores accumulationMultiplier and dangerThreshold from its constructor. onApply has an empty
 * body and onRemove and onTick keep the interface's empty defaults, so no hook alters the level.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;

/**
 * 辐射与压力契约：辐射积累更快
 */
public class PhayriosisRadiationEffect implements ContractEffect {

	/** 玩家辐射积累速度加快（倍率） */
	private final double accumulationMultiplier;

	/** 辐射危险阈值 */
	private final double dangerThreshold;

	public PhayriosisRadiationEffect(double accumulationMultiplier, double dangerThreshold) {
		this.accumulationMultiplier = accumulationMultiplier;
		this.dangerThreshold = dangerThreshold;
	}

	@Override
	public void onApply(ServerLevel level) {
	}
}
