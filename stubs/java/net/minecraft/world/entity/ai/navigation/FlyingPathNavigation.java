// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob) { super(mob); }
}
