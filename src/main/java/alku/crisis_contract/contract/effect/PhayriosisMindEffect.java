/*
 * When initialDreadminds is above 0, onApply overwrites the world variable dreadmindspresent with
 * it and calls syncData; otherwise the variable is left alone. nestmindSpeedMultiplier and
 * minPhaseForHivemind are only stored, and onTick has an empty body.
 */
package alku.crisis_contract.contract.effect;

import net.mcreator.phayriosisreborn.network.PhayriosisrebornModVariables;
import net.minecraft.server.level.ServerLevel;

/**
 * 心智与启示契约
 */
public class PhayriosisMindEffect implements ContractEffect {

	/** Nestmind 蔓延速度（倍率） */
	private final double nestmindSpeedMultiplier;

	/** 获得生物心智孕育与激活的最低阶段 */
	private final int minPhaseForHivemind;

	/** 开始时设置的恐惧心智数量（0 则不设置） */
	private final int initialDreadminds;

	public PhayriosisMindEffect(double nestmindSpeedMultiplier, int minPhaseForHivemind, int initialDreadminds) {
		this.nestmindSpeedMultiplier = nestmindSpeedMultiplier;
		this.minPhaseForHivemind = minPhaseForHivemind;
		this.initialDreadminds = initialDreadminds;
	}

	@Override
	public void onApply(ServerLevel level) {
		// 设置初始恐惧心智数量
		if (initialDreadminds > 0) {
			PhayriosisrebornModVariables.WorldVariables worldVars = PhayriosisrebornModVariables.WorldVariables.get(level);
			// The assignment replaces any earlier count rather than adding to it; for example, a
			// value of 3 sets it to 3 whatever it held before.
			worldVars.dreadmindspresent = initialDreadminds;
			worldVars.syncData(level);
		}
	}

	@Override
	public void onTick(ServerLevel level) {
	}
}
