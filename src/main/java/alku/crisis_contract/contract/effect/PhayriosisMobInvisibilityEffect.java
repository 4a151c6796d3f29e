/*
 * Registers this instance on the Forge event bus in onApply and unregisters the same instance in
 * onRemove; it holds no state.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;

/**
 * 生物隐身契约
 */
public class PhayriosisMobInvisibilityEffect implements ContractEffect {

	@Override
	public void onApply(ServerLevel level) {
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void onRemove(ServerLevel level) {
		MinecraftForge.EVENT_BUS.unregister(this);
	}
}
