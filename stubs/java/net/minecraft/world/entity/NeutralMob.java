// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity;

public interface NeutralMob {
    default void m_21662_() {
        // Only the target is cleared here; vanilla also clears the hurt-by mob and the anger
        // state.
        if (this instanceof Mob mob) {
            mob.m_6710_(null);
        }
    }
}
