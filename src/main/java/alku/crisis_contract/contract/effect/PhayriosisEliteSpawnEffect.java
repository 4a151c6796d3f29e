/*
 * Registers this instance on the Forge event bus in onApply and unregisters it in onRemove, and
 * holds upgradeChance and allowElite from its constructor. onTick keeps the interface's empty
 * default.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;

/**
 * 精英生成契约
 */
public class PhayriosisEliteSpawnEffect implements ContractEffect {
	private final double upgradeChance;
	private final boolean allowElite;

	public PhayriosisEliteSpawnEffect(double upgradeChance, boolean allowElite) {
		this.upgradeChance = upgradeChance;
		this.allowElite = allowElite;
	}

	@Override
	public void onApply(ServerLevel level) {
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void onRemove(ServerLevel level) {
		MinecraftForge.EVENT_BUS.unregister(this);
	}
}
