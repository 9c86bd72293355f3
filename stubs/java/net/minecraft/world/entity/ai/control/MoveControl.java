// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    private final Mob mob;
    private Vec3 wanted;
    private double speed;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void m_6849_(double x, double y, double z, double speed) {
        wanted = new Vec3(x, y, z);
        this.speed = speed;
    }

    /**
     * Moves the mob directly each tick, not through movement input and physics as Minecraft does.
     */
    public void tick() {
        if (wanted != null && PathNavigation.step(mob, wanted, speed)) {
            wanted = null;
        }
    }
}
