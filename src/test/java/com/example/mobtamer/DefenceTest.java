/*
 * Checks whom a tamed pet chooses to fight and whom it must never target. Some checks run the goal
 * loop by ticking the world until m_5448_ changes. Others call m_6710_, m_7327_ or
 * TameManager.shouldAttack directly. The range test clicks the command staff once for WAIT and
 * again for PATROL, the order that StaffTest pins.
 */
package com.example.mobtamer;

import static org.junit.jupiter.api.Assertions.*;

import com.example.mobtamer.ai.TameGoals;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

class DefenceTest extends Host {
    @Test
    void petTakesOnWhatThreatensItsOwnerInPriorityOrder() {
        tick(5);
        Zombie z = pet();
        // Every goal in f_21346_ must be declared inside TameGoals, so taming leaves none of the
        // mob's own goals there.
        assertTrue(z.f_21346_.m_148105_().stream().allMatch(w -> w.m_26015_().getClass().getDeclaringClass() == TameGoals.class));
        Zombie hostile = spawn(EntityType.ZOMBIE, 8, 0);
        // The goal loop gets up to 200 ticks to pick the hostile zombie, which stands six blocks
        // from the pet.
        for (int i = 0; i < 200 && z.m_5448_() == null; i++) {
            tick(1);
        }
        assertSame(hostile, z.m_5448_());

        Wolf victim = spawn(EntityType.WOLF, -3, 0);
        // A mob the owner attacks replaces the hostile as target after one tick.
        owner.attack(victim);
        tick(1);
        assertSame(victim, z.m_5448_());

        Wolf attacker = spawn(EntityType.WOLF, 0, 3);
        // A mob that hurts the owner takes precedence over both earlier targets.
        owner.hurt(new DamageSource("minecraft:mob_attack", attacker), 1);
        tick(1);
        assertSame(attacker, z.m_5448_());
    }

    @Test
    void petNeverHurtsPlayersOrItsOwnersOtherPets() {
        Zombie z = pet();
        Zombie other = pet();
        ServerPlayer stranger = player("Stranger");
        // The owner, a stranger and the owner's other pet are each refused by m_6710_, and m_7327_
        // is false for each.
        for (var victim : new net.minecraft.world.entity.LivingEntity[]{owner, stranger, other}) {
            z.m_6710_(victim);
            assertNull(z.m_5448_());
            assertFalse(z.m_7327_(victim));
        }
        Zombie theirs = spawn(EntityType.ZOMBIE, 1, 1);
        use(stranger, MobTamerMod.APPLE_OF_DISCORD.get(), theirs);
        // Another player's pet is refused as a target, yet m_7327_ returns true for it, so the two
        // checks differ in this case.
        z.m_6710_(theirs);
        assertNull(z.m_5448_());
        assertTrue(z.m_7327_(theirs));
    }

    @Test
    void targetsOutOfThePatrolOrWaitRangeAreRefusedOrDropped() {
        Zombie z = pet();
        use(owner, MobTamerMod.COMMAND_STAFF.get(), z);
        Wolf wolf = spawn(EntityType.WOLF, 15, 0);
        z.m_6710_(wolf);
        assertSame(wolf, z.m_5448_());
        // In WAIT, a target accepted at x 15 is dropped within 10 ticks once it moves to x 25.
        wolf.setPos(25, 0, 0);
        tick(10);
        assertNull(z.m_5448_());

        use(owner, MobTamerMod.COMMAND_STAFF.get(), z);
        wolf.setPos(14.7, 0, 0);
        z.m_6710_(wolf);
        // In PATROL the cutoff lies between x 14.2 and x 14.7: the wolf is refused at the farther
        // spot and accepted at the nearer one.
        assertNull(z.m_5448_());
        wolf.setPos(14.2, 0, 0);
        z.m_6710_(wolf);
        assertSame(wolf, z.m_5448_());
    }

    @Test
    void witherFightsOnlyHostilesAndWhatHurtItsOwner() {
        WitherBoss w = spawn(EntityType.WITHER, 0, 5);
        use(owner, MobTamerMod.APPLE_OF_DISCORD.get(), w);
        Wolf wolf = spawn(EntityType.WOLF, 3, 3);
        // The tamed wither ignores a neutral wolf and accepts a hostile zombie.
        assertFalse(TameManager.shouldAttack(w, wolf));
        assertTrue(TameManager.shouldAttack(w, spawn(EntityType.ZOMBIE, 3, 3)));
        owner.hurt(new DamageSource("minecraft:mob_attack", wolf), 1);
        // Once the wolf has hurt the owner, it becomes a valid target for the wither. The wither
        // never targets itself.
        assertTrue(TameManager.shouldAttack(w, wolf));
        assertFalse(TameManager.shouldAttack(w, w));
    }

    @Test
    void ironGolemLeavesTamedMobsAlone() {
        IronGolem golem = spawn(EntityType.IRON_GOLEM, 0, 8);
        Zombie z = pet();
        // After 100 ticks the golem still has no target with the pet nearby, while a wild zombie
        // placed later is picked within another 100.
        tick(100);
        assertNull(golem.m_5448_());
        Zombie wild = spawn(EntityType.ZOMBIE, 2, 8);
        tick(100);
        assertSame(wild, golem.m_5448_());
    }
}
