/*
 * onApply and onTick have empty bodies, so applying or ticking it leaves the level unchanged.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;

/**
 * 寄生扩散契约
 */
public class PhayriosisBiomeSpreadEffect implements ContractEffect {

	@Override
	public void onApply(ServerLevel level) {
	}

	@Override
	public void onTick(ServerLevel level) {
	}
}
