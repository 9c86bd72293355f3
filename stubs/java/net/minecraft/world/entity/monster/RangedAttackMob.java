// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.monster;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public interface RangedAttackMob {
    /** A shot that hits: a projectile's damage, whose entity is the shooter. */
    default void m_6504_(LivingEntity target, float velocity) {
        // The game's ranged mobs launch a projectile here; this stub instead hurts the target at
        // once, for 4 times the velocity.
        target.hurt(new DamageSource("minecraft:arrow", (Entity) this), 4.0F * velocity);
    }
}
