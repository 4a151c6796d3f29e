// Stand-in for Minecraft 1.20.1's SoundEvents, which cannot be had here: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11891_ = new SoundEvent(new ResourceLocation("entity.ender_dragon.ambient"));
    public static final SoundEvent f_11894_ = new SoundEvent(new ResourceLocation("entity.ender_dragon.growl"));
    public static final SoundEvent f_12513_ = new SoundEvent(new ResourceLocation("item.totem.use"));
}
