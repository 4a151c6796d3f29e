/*
 * onApply overwrites the world variable phayriosis_phase with targetPhase and calls syncData.
 * onRemove keeps the interface's empty default, so removing the effect leaves the phase where it
 * was set.
 */
package alku.crisis_contract.contract.effect;

import net.mcreator.phayriosisreborn.network.PhayriosisrebornModVariables;
import net.minecraft.server.level.ServerLevel;

/**
 * 阶段控制契约：应用时将全局阶段设为 targetPhase
 */
public class PhayriosisPhaseEffect implements ContractEffect {

	/** 游戏内全局调整起始阶段 */
	private final int targetPhase;

	public PhayriosisPhaseEffect(int targetPhase) {
		this.targetPhase = targetPhase;
	}

	@Override
	public void onApply(ServerLevel level) {
		// 强行配置阶段变量
		PhayriosisrebornModVariables.WorldVariables worldVars = PhayriosisrebornModVariables.WorldVariables.get(level);
		worldVars.phayriosis_phase = targetPhase;
		worldVars.syncData(level);
	}
}
