/*
 * Keeps a potion effect topped up on a level's players. Each onTick call walks the level's players
 * and gives each one a new MobEffectInstance with the configured effect, duration and amplifier,
 * with both boolean flags false. When the biome filter is on, any player whose current biome text
 * matches none of four names is skipped. The duration therefore sets how long the effect lingers
 * after the player leaves such a biome or the ticking stops.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.biome.Biome;

/**
 * 持续性药水光环效果。
 * 每tick给世界中的玩家施加指定药水（可仅限寄生生物群系，短持续时间循环刷新）。
 */
public class PotionAuraEffect implements ContractEffect {
    private final MobEffect effect;
    private final int amplifier;
    private final int durationTicks;
    private final boolean onlyInParasiteBiome;

    public PotionAuraEffect(MobEffect effect, int amplifier, int durationTicks, boolean onlyInParasiteBiome) {
        this.effect = effect;
        this.amplifier = amplifier;
        this.durationTicks = durationTicks;
        this.onlyInParasiteBiome = onlyInParasiteBiome;
    }

    /**
     * Applies the effect in every biome, with the filter off.
     */
    public PotionAuraEffect(MobEffect effect, int amplifier, int durationTicks) {
        this(effect, amplifier, durationTicks, false);
    }

    @Override
    public void onTick(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            if (onlyInParasiteBiome && !isParasiteBiome(player)) continue;
            player.m_7292_(new MobEffectInstance(effect, durationTicks, amplifier, false, false));
        }
    }

    private boolean isParasiteBiome(ServerPlayer player) {
        Holder<Biome> biome = player.m_9236_().m_204166_(player.m_20183_());
        // Matching is by substring on text taken from the biome's key, so any biome whose key text
        // contains one of the four words counts. A holder with no key gives no match.
        String path = biome.m_203543_().map(k -> k.m_135782_().m_135815_()).orElse("");
        return path.contains("blooming_grove") || path.contains("rotting_forest")
            || path.contains("parasite") || path.contains("phayriosis");
    }
}
