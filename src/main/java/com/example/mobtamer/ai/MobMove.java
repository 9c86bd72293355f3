package com.example.mobtamer.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Movement helpers that work for walkers, swimmers, fliers (Ghast/Phantom) and Vex. */
public final class MobMove {
    /** Mobs steered directly through their MoveControl instead of a path. */
    public static boolean usesMoveControl(Mob mob) {
        return mob instanceof FlyingMob || mob instanceof Blaze || mob instanceof Vex;
    }

    /**
     * True for any mob that can leave the ground: MoveControl flyers (Ghast, Phantom, Blaze,
     * Vex), concrete flier classes (Bee, Parrot) and anything with a flying pathfinder.
     */
    public static boolean isFlyer(Mob mob) {
        // A mob counts as a flyer if any one of the three tests matches, so a ground mob whose
        // navigation was swapped for a flying one is treated as a flyer too.
        return usesMoveControl(mob)
                || mob instanceof FlyingAnimal
                || mob.m_21573_() instanceof FlyingPathNavigation;
    }

    public static boolean hasTarget(Mob mob) {
        LivingEntity t = mob.m_5448_();
        return t != null && t.m_6084_();
    }

    /** Issues a move order; returns whether a path was found (always true for flyers). */
    public static boolean moveTo(Mob mob, double x, double y, double z, double speed) {
        // Mirror the order into the brain's walk target as well.
        mob.m_6274_().m_21879_(MemoryModuleType.f_26370_,
                new WalkTarget(new Vec3(x, y, z), (float) speed, 1));
        // MoveControl mobs are steered straight at the point without pathfinding, so there is no
        // failure to report and the call always returns true.
        if (usesMoveControl(mob)) {
            mob.m_21566_().m_6849_(x, y, z, speed);
            return true;
        }
        return mob.m_21573_().m_26519_(x, y, z, speed);
    }

    public static void stop(Mob mob) {
        mob.m_21573_().m_26573_();
        if (usesMoveControl(mob)) {
            // Setting the wanted position to the mob's own coordinates at speed zero holds it in
            // place, because stopping the navigation alone does not halt a MoveControl mob.
            mob.m_21566_().m_6849_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 0.0);
        }
    }

    public static void clearWalkTarget(Mob mob) {
        mob.m_6274_().m_21936_(MemoryModuleType.f_26370_);
    }

    /**
     * Drops the mob within a few blocks of {@code target} at about its altitude: fliers anywhere
     * free, water mobs submerged, land mobs on sturdy dry ground. Returns whether it moved.
     */
    public static boolean teleportNear(Mob mob, Entity target) {
        Level level = mob.m_9236_();
        RandomSource random = mob.m_217043_();
        boolean inWater = mob instanceof WaterAnimal;
        boolean flyer = isFlyer(mob);

        for (int i = 0; i < 16; i++) {
            // Offsets run from -3 to 3 on each horizontal axis, so the chosen spot lies in a 7 by
            // 7 square around the target.
            int ox = random.m_188503_(7) - 3;
            int oz = random.m_188503_(7) - 3;
            // Skipping offsets whose absolute values are both under 2 rules out the inner 3 by 3,
            // which leaves 40 of the 49 cells; a spot is always at least 2 blocks away on one
            // axis.
            if (Math.abs(ox) < 2 && Math.abs(oz) < 2) {
                continue; // never on top of the target
            }
            double x = target.m_20185_() + ox;
            double z = target.m_20189_() + oz;
            // The vertical jitter is -1, 0 or +1 block around the target's feet, so the mob
            // arrives at roughly the target's height.
            BlockPos spot = BlockPos.m_274561_(x, target.m_20186_() + random.m_188503_(3) - 1.0, z);
            // Swimmers and flyers are raised half a block so they float inside the block space;
            // walkers stand on its floor.
            double y = (inWater || flyer) ? spot.m_123342_() + 0.5 : spot.m_123342_();

            // The mob's current box is shifted to the candidate spot, so the collision test uses
            // the mob's real size.
            AABB box = mob.m_20191_().m_82386_(x - mob.m_20185_(), y - mob.m_20186_(), z - mob.m_20189_());
            if (!level.m_45756_(mob, box)) {
                continue;
            }
            if (inWater) {
                // Only settle into water.
                if (!level.m_6425_(spot).m_205070_(FluidTags.f_13131_)) {
                    continue;
                }
            } else if (!flyer) {
                // Walkers need a solid top face underneath and no fluid in the spot, so they
                // never land in water or on top of a fluid.
                BlockPos below = spot.m_7495_();
                if (!level.m_8055_(below).m_60783_(level, below, Direction.UP)
                        || !level.m_6425_(spot).m_76178_()) {
                    continue;
                }
            }
            mob.m_7678_(x, y, z, mob.m_146908_(), mob.m_146909_());
            stop(mob); // drop the old path; re-path from the new spot
            return true;
        }
        // Returns false after 16 rejected samples without moving the mob, so callers must be ready
        // for the teleport to fail.
        return false;
    }

    private MobMove() {}
}
