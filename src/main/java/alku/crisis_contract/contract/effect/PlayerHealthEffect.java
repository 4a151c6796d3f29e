/*
 * Sets the maximum health of each ServerPlayer that the level lists at onApply to maxHealth,
 * through one ADDITION modifier under the fixed HEALTH_MOD_UUID. Current health is lowered to the
 * new cap when it is above it. onRemove takes that modifier off the listed players again; because
 * both use one UUID, apply and remove reach the same modifier.
 */
package alku.crisis_contract.contract.effect;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * 危机契约：体质虚弱 — 修改玩家最大血量
 * <p>
 * 使用 AttributeModifier 修改 MAX_HEALTH。
 * 应用时确保血量不超过新上限。
 */
public class PlayerHealthEffect implements ContractEffect {

    private static final UUID HEALTH_MOD_UUID = UUID.fromString("c0c0c0c0-dead-beef-c0c0-c0c0c0c0c0c0");
    private final double maxHealth;

    public PlayerHealthEffect(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    @Override
    public void onApply(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            applyToPlayer(player);
        }
    }

    @Override
    public void onRemove(ServerLevel level) {
        for (ServerPlayer player : level.m_6907_()) {
            AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
            if (attr != null) {
                attr.m_22120_(HEALTH_MOD_UUID);
            }
        }
    }

    private void applyToPlayer(ServerPlayer player) {
        AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
        if (attr == null)
            return;
        // Dropping any earlier modifier with this id first lets the effect be applied again
        // without creating a duplicate id.
        attr.m_22120_(HEALTH_MOD_UUID);
        double base = player.m_21172_(Attributes.f_22276_);
        // Example: a base of 20 and a maxHealth of 6 give a reduction of 14 and a -14 modifier, so
        // the cap becomes 6. A maxHealth above the base yields a positive modifier instead.
        double reduction = base - maxHealth;
        attr.m_22125_(
                new AttributeModifier(HEALTH_MOD_UUID, "crisis_contract_health", -reduction,
                        AttributeModifier.Operation.ADDITION));
        // 确保当前血量不超过新上限
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }
}
