/*
 * Stores healingMultiplier and syringeMultiplier from its constructor. onApply has an empty body
 * and onRemove and onTick keep the interface's empty defaults, so the level is left as it is.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;

/**
 * 资源与代价契约
 */
public class PhayriosisResourceEffect implements ContractEffect {

	/** 治疗效果倍率 */
	private final double healingMultiplier;

	/** 药剂相关倍率 */
	private final double syringeMultiplier;

	public PhayriosisResourceEffect(double healingMultiplier, double syringeMultiplier) {
		this.healingMultiplier = healingMultiplier;
		this.syringeMultiplier = syringeMultiplier;
	}

	@Override
	public void onApply(ServerLevel level) {
	}
}
