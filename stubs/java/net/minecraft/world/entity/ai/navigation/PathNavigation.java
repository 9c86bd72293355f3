// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** No pathfinding: the mob goes in a straight line to the point. */
public class PathNavigation {
    private static final double PACE = 0.25;

    protected final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob) { this.mob = mob; }

    public boolean m_26519_(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        this.speed = speed;
        // This always returns true; vanilla returns false when no path is found.
        return true;
    }
    public boolean m_26571_() { return target == null; }
    public void m_26573_() { target = null; }

    public void tick() {
        if (target != null && step(mob, target, speed)) {
            target = null;
        }
    }

    /** Moves the mob one tick toward the point; true on arrival. */
    public static boolean step(Mob mob, Vec3 to, double speed) {
        double dx = to.f_82479_ - mob.m_20185_(), dy = to.f_82480_ - mob.m_20186_(), dz = to.f_82481_ - mob.m_20189_();
        double d = Math.sqrt(dx * dx + dy * dy + dz * dz), pace = PACE * speed;
        if (d <= pace) {
            mob.setPos(to.f_82479_, to.f_82480_, to.f_82481_);
            return true;
        }
        mob.setPos(mob.m_20185_() + dx / d * pace, mob.m_20186_() + dy / d * pace, mob.m_20189_() + dz / d * pace);
        return false;
    }
}
