/*
 * While registered on the Forge event bus, between onApply and onRemove, multiplies the damage
 * amount of every LivingHurtEvent whose entity is a ServerPlayer by multiplier; other entities are
 * left untouched.
 */
package alku.crisis_contract.contract.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 玩家受到的伤害按倍率放大
 */
public class DamageAmplifyEffect implements ContractEffect {

    private final float multiplier;

    public DamageAmplifyEffect(float multiplier) {
        this.multiplier = multiplier;
    }

    @Override
    public void onApply(ServerLevel level) {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onRemove(ServerLevel level) {
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayer) {
            // Example: a multiplier of 1.5 turns 4 damage into 6, and a multiplier below 1 reduces
            // damage instead.
            event.setAmount(event.getAmount() * multiplier);
        }
    }
}
