/*
 * Stores durabilityMultiplier, craftEfficiency and the techAllowed flag from its constructor.
 * onApply has an empty body, while onRemove and onTick keep the interface's empty defaults, so no
 * hook changes the level.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;

/**
 * 装备与机器契约：装备强化与机器相关效果
 */
public class PhayriosisTechEffect implements ContractEffect {

	/** 所有装备的耐久度（倍率） */
	private final double durabilityMultiplier;

	/** 装备与机器制作效率（倍率） */
	private final double craftEfficiency;

	/** 是否允许使用机器 */
	private final boolean techAllowed;

	public PhayriosisTechEffect(double durabilityMultiplier, double craftEfficiency, boolean techAllowed) {
		this.durabilityMultiplier = durabilityMultiplier;
		this.craftEfficiency = craftEfficiency;
		this.techAllowed = techAllowed;
	}

	@Override
	public void onApply(ServerLevel level) {
	}
}
