/*
 * Stores resistanceMultiplier from its constructor. onApply has an empty body and the remaining
 * hooks keep the interface defaults, so the level is not changed.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;

/**
 * 感染与风险扩散契约：感染人口的抗性
 */
public class PhayriosisInfectionEffect implements ContractEffect {

	/** 感染人口的抗性（倍率） */
	private final double resistanceMultiplier;

	public PhayriosisInfectionEffect(double resistanceMultiplier) {
		this.resistanceMultiplier = resistanceMultiplier;
	}

	@Override
	public void onApply(ServerLevel level) {
	}
}
