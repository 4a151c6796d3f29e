// Stand-in for Minecraft 1.20.1's LivingEntity, which cannot be had here: health (within the
// maximum-health attribute), the attributes max health and attack damage, and potion effects.
package net.minecraft.world.entity;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class LivingEntity extends Entity {

    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;

    protected LivingEntity(EntityType<?> type, Level level, UUID uuid) {
        super(type, level, uuid);
        for (Attribute attribute : new Attribute[] {Attributes.f_22276_, Attributes.f_22281_}) {
            attributes.put(attribute, new AttributeInstance(attribute));
        }
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21172_(Attribute attribute) {
        return attributes.get(attribute).getBaseValue();
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) attributes.get(Attributes.f_22276_).getValue();
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // This replaces any existing instance of the effect and always returns true, whereas
        // Minecraft's addEffect merges into an existing effect and can return false.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    /** Counts each effect down by one tick and drops those that ran out. */
    public void tickEffects() {
        effects.values().removeIf(effect -> !effect.tick());
    }
}
