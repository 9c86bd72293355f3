// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) { this.mob = mob; }
    /**
     * Recomputed on every call, whereas Minecraft caches each result until the next sensing tick.
     */
    public boolean m_148306_(Entity e) { return mob.m_142582_(e); }
}
