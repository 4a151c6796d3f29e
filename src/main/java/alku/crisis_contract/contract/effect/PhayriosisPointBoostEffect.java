/*
 * Counts onTick calls, and on every 20th call adds multiplier * 0.5 to the world variable
 * phayriosis_points, then calls syncData. onApply resets the counter, so a fresh application waits
 * the full 20 calls.
 */
package alku.crisis_contract.contract.effect;

import net.mcreator.phayriosisreborn.network.PhayriosisrebornModVariables;
import net.minecraft.server.level.ServerLevel;

/**
 * 点数获取契约：点数获取更快
 */
public class PhayriosisPointBoostEffect implements ContractEffect {
	private final double multiplier;
	private int tickCounter;

	public PhayriosisPointBoostEffect(double multiplier) {
		this.multiplier = multiplier;
		this.tickCounter = 0;
	}

	@Override
	public void onApply(ServerLevel level) {
		tickCounter = 0;
	}

	@Override
	public void onTick(ServerLevel level) {
		// 每 20 次调用额外增加 multiplier * 0.5 点
		tickCounter++;
		if (tickCounter >= 20) {
			tickCounter = 0;
			PhayriosisrebornModVariables.WorldVariables worldVars = PhayriosisrebornModVariables.WorldVariables
					.get(level);
			// Example: a multiplier of 2 adds 1.0 point per 20 calls.
			worldVars.phayriosis_points += multiplier * 0.5;
			worldVars.syncData(level);
		}
	}
}
