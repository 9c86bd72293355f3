// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.phys.Vec3;

public class WalkTarget {
    public WalkTarget(Vec3 target, float speed, int closeEnough) {}
}
