// Stand-in for Minecraft 1.20.1's Zombie, which cannot be had here: a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import java.util.UUID;

public class Zombie extends LivingEntity {

    public Zombie(Level level) {
        super(EntityType.ZOMBIE, level, UUID.randomUUID());
    }
}
