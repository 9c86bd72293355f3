/*
 * Checks how a tamed pet moves in each mode. FOLLOW keeps the pet near the owner, with separate
 * start and stop distances and a teleport when it is far away. WAIT holds it in place while it
 * fights. PATROL keeps it wandering around a fixed centre with pauses. petAt tames the mob, clicks
 * the staff the given number of times (0 for FOLLOW, 1 for WAIT) and only then moves the mob to
 * its start position.
 */
package com.example.mobtamer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ModeTest extends Host {
    private <T extends Mob> T petAt(T mob, double x, double z, int staffClicks) {
        use(owner, MobTamerMod.APPLE_OF_DISCORD.get(), mob);
        for (int i = 0; i < staffClicks; i++) {
            use(owner, MobTamerMod.COMMAND_STAFF.get(), mob);
        }
        mob.setPos(x, 0, z);
        return mob;
    }

    @Test
    void followWalksToTheOwnerWithHysteresisAndTeleportsWhenFar() {
        tick(1);
        Zombie z = petAt(spawn(EntityType.ZOMBIE, 0, 0), 5, 0, 0);
        // Left at x 5, below the follow start of 6, the pet does not move for 20 ticks.
        tick(20);
        assertEquals(5, z.m_20185_());
        z.setPos(10, 0, 0);
        // From x 10 it walks in and stops between 2 and 3 blocks from the owner, inside the follow
        // stop of 3 but not right beside the owner.
        tick(40);
        double d = Math.sqrt(z.m_20280_(owner));
        assertTrue(d < 3 && d > 2, "stopped at " + d);

        // At 40 blocks, beyond the teleport distance of 24, a single tick brings it to within 2 to
        // 5 blocks, at y 0.
        z.setPos(40, 0, 0);
        tick(1);
        d = Math.sqrt(z.m_20280_(owner));
        assertTrue(d >= 2 && d < 5 && z.m_20186_() == 0, "teleported to " + d);

        Zombie foe = spawn(EntityType.ZOMBIE, 10, 3);
        z.setPos(10, 0, 0);
        // While the pet has a target it does not follow, so x stays at 10.
        z.m_6710_(foe);
        tick(20);
        assertEquals(10, z.m_20185_());
    }

    @Test
    void waitStaysAndFightsWhatIsInReachOrInSight() {
        // In WAIT the foe one block away is hit from where the pet stands: x stays at 6 and the
        // foe's m_21223_ drops to 17.
        Zombie z = petAt(spawn(EntityType.ZOMBIE, 0, 0), 6, 0, 1);
        Zombie foe = spawn(EntityType.ZOMBIE, 7, 0);
        z.m_6710_(foe);
        tick(15);
        assertEquals(6, z.m_20185_());
        assertEquals(17, foe.m_21223_());

        // A skeleton in WAIT, holding a bow, hits a zombie 12 blocks away without moving.
        Skeleton archer = petAt(spawn(EntityType.SKELETON, 0, 0), 0, 40, 1);
        use(owner, Items.BOW, archer);
        Zombie far = spawn(EntityType.ZOMBIE, 12, 40);
        archer.m_6710_(far);
        tick(30);
        assertEquals(16, far.m_21223_());
        // A stone column three blocks high at x 6, between the two, blocks the line of sight, so
        // no further damage lands in 60 ticks.
        for (int y = 0; y < 3; y++) {
            level.setBlock(new BlockPos(6, y, 40), Blocks.STONE);
        }
        tick(60);
        assertEquals(16, far.m_21223_());
    }

    @Test
    void onlyArmedShootersShoot() {
        Skeleton s = spawn(EntityType.SKELETON, 0, 0);
        Drowned d = spawn(EntityType.DROWNED, 0, 0);
        // The skeleton and the drowned need a bow or a trident in hand, the pillager fails with
        // nothing given, and the witch counts as a shooter without any item.
        assertFalse(TameManager.canShoot(s) || TameManager.canShoot(d) || TameManager.canShoot(spawn(EntityType.PILLAGER, 0, 0)));
        s.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
        d.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TRIDENT));
        assertTrue(TameManager.canShoot(s) && TameManager.canShoot(d) && TameManager.canShoot(spawn(EntityType.WITCH, 0, 0)));
    }

    @Test
    void patrolWandersNearItsCentreAndPauses() {
        Zombie z = spawn(EntityType.ZOMBIE, 0, 0);
        use(owner, MobTamerMod.APPLE_OF_DISCORD.get(), z);
        // Mode is set through TameData instead of the staff. One tick later the centre is found at
        // the floored position, 30.5 giving 30.
        TameData.setMode(z, TameMode.PATROL);
        z.setPos(30.5, 0, 30.5);
        tick(1);
        assertEquals(Optional.of(new BlockPos(30, 0, 30)), TameData.getPatrolCenter(z));
        int still = 0, longestStill = 0;
        double farthest = 0;
        for (int i = 0; i < 600; i++) {
            double x = z.m_20185_(), zz = z.m_20189_();
            tick(1);
            // still counts the ticks in a row in which x and z did not change, and any move resets
            // it to 0.
            still = x == z.m_20185_() && zz == z.m_20189_() ? still + 1 : 0;
            longestStill = Math.max(longestStill, still);
            farthest = Math.max(farthest, Math.hypot(z.m_20185_() - 30.5, z.m_20189_() - 30.5));
        }
        // Over 600 ticks the pet must move more than 1 block from its start but never more than
        // PATROL_RADIUS plus 1, and at some point stand still for at least 39 ticks in a row.
        assertTrue(farthest > 1 && farthest <= Config.PATROL_RADIUS.get() + 1, "farthest " + farthest);
        assertTrue(longestStill >= 39, "longest pause " + longestStill);
    }
}
