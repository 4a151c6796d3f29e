/*
 * Stores three flags: dropItems, disablePhayCommands and restrictTools. onApply and onRemove are
 * both overridden with empty bodies and onTick keeps its empty default, so applying or removing it
 * changes nothing in the level.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;

/**
 * 人口与生存契约
 */
public class PhayriosisSurvivalEffect implements ContractEffect {

	/** 受感染者额外掉落物 */
	private final boolean dropItems;

	/** 指令限制：禁用特定指令 */
	private final boolean disablePhayCommands;

	/** 工具限制 */
	private final boolean restrictTools;

	public PhayriosisSurvivalEffect(boolean dropItems, boolean disablePhayCommands, boolean restrictTools) {
		this.dropItems = dropItems;
		this.disablePhayCommands = disablePhayCommands;
		this.restrictTools = restrictTools;
	}

	@Override
	public void onApply(ServerLevel level) {
	}

	@Override
	public void onRemove(ServerLevel level) {
	}
}
