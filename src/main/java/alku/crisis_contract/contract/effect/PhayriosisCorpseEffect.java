/*
 * Holds evolutionSpeedMultiplier and reviveChance from its constructor. onApply and onTick have
 * empty bodies and onRemove keeps the interface's empty default, so no hook changes the level.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;

/**
 * 尸体 / 复苏契约
 */
public class PhayriosisCorpseEffect implements ContractEffect {

	/** 尸体进化速度（倍率） */
	private final double evolutionSpeedMultiplier;

	/** 尸体复苏概率（0~1） */
	private final double reviveChance;

	public PhayriosisCorpseEffect(double evolutionSpeedMultiplier, double reviveChance) {
		this.evolutionSpeedMultiplier = evolutionSpeedMultiplier;
		this.reviveChance = reviveChance;
	}

	@Override
	public void onApply(ServerLevel level) {
	}

	@Override
	public void onTick(ServerLevel level) {
	}
}
