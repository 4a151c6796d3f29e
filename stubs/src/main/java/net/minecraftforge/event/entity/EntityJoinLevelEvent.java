// Stand-in for Forge 47's EntityJoinLevelEvent, which cannot be had here: an entity joins a level;
// cancelling it stops the spawn.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

public class EntityJoinLevelEvent extends EntityEvent {

    public EntityJoinLevelEvent(Entity entity) {
        super(entity);
    }
}
