/*
 * Checks the support a tamed witch gives its owner and when a pet raises its shield. witch(x)
 * tames a witch at the given x for the owner. The first test sets WITCH_COOLDOWN to 5 and restores
 * 30 in finally. The other two tests switch WITCH_SUPPORT or MOB_SHIELDS off for a single tick
 * range and turn it back on at once, because Config values are shared by all tests.
 */
package com.example.mobtamer;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class SupportTest extends Host {
    private Witch witch(double x) {
        Witch w = spawn(EntityType.WITCH, x, 0);
        use(owner, MobTamerMod.APPLE_OF_DISCORD.get(), w);
        return w;
    }

    @Test
    void witchGivesOneKindOfSupportPerCheckEachWithItsCooldown() {
        Config.WITCH_COOLDOWN.set(5);
        try {
            witch(3);
            owner.m_21153_(4);
            owner.m_7311_(1000);
            tick(10);
            // The first check heals from 4 to 10 but does not yet add f_19607_, so only one kind
            // of support is given per check.
            assertEquals(10, owner.m_21223_());
            assertFalse(owner.m_21023_(MobEffects.f_19607_));
            assertEquals("message.mobtamer.witch_support", lastKey(owner));
            tick(10);
            assertTrue(owner.m_21023_(MobEffects.f_19607_));

            owner.m_21153_(4);
            level.setBlock(new BlockPos(0, 1, 0), Blocks.WATER);
            owner.setAirSupply(100);
            tick(10);
            // With water placed at the owner's head height and air lowered to 100, the witch adds
            // f_19608_.
            assertTrue(owner.m_21023_(MobEffects.f_19608_));
            owner.attack(spawn(EntityType.WOLF, 1, 1));
            tick(10);
            assertTrue(owner.m_21023_(MobEffects.f_19600_) && owner.m_21023_(MobEffects.f_19596_));
            tick(50);
            // The heal given first is not repeated in the following 80 ticks, although the owner
            // is back at 4. It comes again within the next 20, so each kind of support keeps its
            // own cooldown.
            assertEquals(4, owner.m_21223_());
            tick(20);
            assertEquals(10, owner.m_21223_());
        } finally {
            Config.WITCH_COOLDOWN.set(30);
        }
    }

    @Test
    void witchHelpsOnlyWhenNeededInRangeAndEnabled() {
        owner.attack(spawn(EntityType.WOLF, 1, 1));
        // The attack happens 101 ticks before the witch exists, and no combat support follows.
        tick(101);
        Witch near = witch(3);
        owner.m_21153_(10);
        owner.m_7311_(1000);
        owner.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1000, 0));
        level.setBlock(new BlockPos(0, 1, 0), Blocks.WATER);
        tick(30);
        // With health at 10, f_19607_ already active and the water in place, 30 ticks bring no
        // support, so the last key is still the tame message.
        assertEquals("message.mobtamer.tamed", lastKey(owner));

        near.m_146870_();
        Witch far = witch(20);
        use(owner, MobTamerMod.COMMAND_STAFF.get(), far);
        owner.m_21153_(2);
        // The witch waits 20 blocks away, beyond WITCH_RANGE 16, so the owner stays at 2.
        tick(20);
        assertEquals(2, owner.m_21223_());
        far.setPos(3, 0, 0);
        Config.WITCH_SUPPORT.set(false);
        // Moved within range but with support switched off, the witch still does not heal.
        tick(20);
        Config.WITCH_SUPPORT.set(true);
        assertEquals(2, owner.m_21223_());
    }

    @Test
    void shieldGoesUpNearATargetOrAfterAHit() {
        Zombie z = pet();
        use(owner, Items.SHIELD, z);
        Wolf wolf = spawn(EntityType.WOLF, 8, 0);
        z.m_6710_(wolf);
        tick(1);
        // A target 8 blocks away makes the pet use the shield in the off hand.
        assertTrue(z.m_6117_() && z.m_7655_() == InteractionHand.OFF_HAND);
        wolf.setPos(30, 0, 0);
        tick(1);
        assertFalse(z.m_6117_());
        z.hurt(new DamageSource("minecraft:generic", wolf), 1);
        tick(1);
        assertTrue(z.m_6117_());
        // The shield raised after the hit is lowered again within 60 ticks.
        tick(60);
        assertFalse(z.m_6117_());

        wolf.setPos(8, 0, 0);
        Config.MOB_SHIELDS.set(false);
        tick(1);
        Config.MOB_SHIELDS.set(true);
        assertFalse(z.m_6117_());
        // A pet that holds a bow does not raise the shield even with a target near.
        use(owner, Items.BOW, z);
        tick(1);
        assertFalse(z.m_6117_());
    }
}
