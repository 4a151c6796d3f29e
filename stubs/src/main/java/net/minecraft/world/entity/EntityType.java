// Stand-in for Minecraft 1.20.1's EntityType, which cannot be had here: the kinds of entity that the
// example host makes.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {

    public static final EntityType<Player> PLAYER = new EntityType<>("Player");
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("Zombie");
    public static final EntityType<EnderDragon> ENDER_DRAGON = new EntityType<>("Ender Dragon");

    private final String name;

    private EntityType(String name) {
        this.name = name;
    }

    public Component getDescription() {
        return Component.m_237113_(name);
    }
}
