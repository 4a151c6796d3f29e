/*
 * Stores the float lightMultiplier. onApply has an empty body and no other hook is overridden, so
 * nothing in the level changes.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;

/**
 * 光照规则契约：加快自然光照更迭
 */
public class PhayriosisLightEffect implements ContractEffect {

	/** 自然光照时间流逝速度加快倍率 */
	private final float lightMultiplier;

	public PhayriosisLightEffect(float lightMultiplier) {
		this.lightMultiplier = lightMultiplier;
	}

	@Override
	public void onApply(ServerLevel level) {
	}
}
