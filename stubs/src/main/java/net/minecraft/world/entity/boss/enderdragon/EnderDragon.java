// Stand-in for Minecraft 1.20.1's EnderDragon, which cannot be had here: the boss.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import java.util.UUID;

public class EnderDragon extends LivingEntity {

    public EnderDragon(Level level) {
        super(EntityType.ENDER_DRAGON, level, UUID.randomUUID());
    }
}
