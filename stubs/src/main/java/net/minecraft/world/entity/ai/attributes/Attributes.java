// Stand-in for Minecraft 1.20.1's Attributes, which cannot be had here: max health and attack
// damage.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** Max health. */
    public static final Attribute f_22276_ = new Attribute(20.0);
    /** Attack damage. */
    public static final Attribute f_22281_ = new Attribute(2.0);
}
