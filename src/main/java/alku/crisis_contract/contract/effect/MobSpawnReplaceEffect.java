/*
 * While registered on the Forge event bus, between onApply and onRemove, cancels the level join of
 * any entity whose type is in forceConverted, so those types do not enter the world while the
 * effect is active.
 */
package alku.crisis_contract.contract.effect;

import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 生物生成替换效果
 * 占位实现：目前对需要强制转换的生物类型直接取消生成
 */
public class MobSpawnReplaceEffect implements ContractEffect {

    private final Map<EntityType<?>, EntityType<?>> replacements;
    private final Set<EntityType<?>> forceConverted;

    public MobSpawnReplaceEffect(Map<EntityType<?>, EntityType<?>> replacements, Set<EntityType<?>> forceConverted) {
        this.replacements = replacements;
        this.forceConverted = forceConverted;
    }

    @Override
    public void onApply(ServerLevel level) {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onRemove(ServerLevel level) {
        MinecraftForge.EVENT_BUS.unregister(this);
    }

    /**
     * The check covers every kind of entity, players included, and only membership in the set
     * decides; an empty set cancels nothing.
     */
    @SubscribeEvent
    public void onEntityJoin(EntityJoinLevelEvent event) {
        // 检查是否需要强制转换
        if (forceConverted.contains(event.getEntity().m_6095_())) {
            // 简化为直接取消生成
            event.setCanceled(true);
        }
    }
}
