/*
 * While registered on the Forge event bus, between onApply and onRemove, gives every non-player
 * LivingEntity that joins a level one AttributeModifier on the configured attribute. The modifier
 * is built from modifierName, amount and operation. All joining mobs are treated alike, and
 * entities that lack the attribute are left as they are.
 */
package alku.crisis_contract.contract.effect;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 通用属性修改效果
 * <p>
 * 监听 EntityJoinLevelEvent，在生物加入世界时修改其属性。
 * 排除玩家实体。
 */
public class MobAttributeEffect implements ContractEffect {

    private final Attribute attribute;
    private final String modifierName;
    private final double amount;
    private final AttributeModifier.Operation operation;

    /** 由修饰符名得出的固定 UUID，以便移除；不同名的效果互不覆盖 */
    private final UUID modifierId;

    public MobAttributeEffect(Attribute attribute, String modifierName, double amount,
            AttributeModifier.Operation operation) {
        this.attribute = attribute;
        this.modifierName = modifierName;
        this.amount = amount;
        this.operation = operation;
        // nameUUIDFromBytes always gives the same result for the same input. The same modifierName
        // therefore yields the same id after a restart, and two effects that share a name also
        // share an id and replace each other's modifier.
        this.modifierId = UUID.nameUUIDFromBytes(modifierName.getBytes(StandardCharsets.UTF_8));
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
    public void onEntityJoin(EntityJoinLevelEvent event) {
        // Non-living entities and every Player are skipped.
        if (!(event.getEntity() instanceof LivingEntity entity))
            return;
        if (entity instanceof Player)
            return;

        AttributeInstance attr = entity.m_21051_(attribute);
        if (attr != null) {
            // Removing by modifierId before adding keeps a single copy per mob when the same
            // entity joins again, for example after its chunk reloads.
            attr.m_22120_(modifierId);
            attr.m_22125_(new AttributeModifier(modifierId, modifierName, amount, operation));
        }
    }
}
