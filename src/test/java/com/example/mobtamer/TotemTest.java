/*
 * Checks totems on a tamed zombie through the Host helpers. Using the totem stack on it stores
 * one, and a shift-use with ItemStack.f_41583_ hands it back. A stored totem is spent to survive a
 * lethal mob attack, but out_of_world damage still kills. Each step also checks the message key
 * last sent to the owner.
 */
package com.example.mobtamer;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class TotemTest extends Host {
    private final ItemStack totems = new ItemStack(Items.f_42747_, 5);

    @Test
    void totemIsGivenTakenBackAndSpentOnALethalHit() {
        Zombie z = pet();
        use(owner, totems, z);
        assertEquals(1, TameData.getTotems(z));
        assertEquals(4, totems.getCount());
        assertEquals("message.mobtamer.totem_added", lastKey(owner));

        owner.setShiftKeyDown(true);
        use(owner, ItemStack.f_41583_, z);
        assertEquals(0, TameData.getTotems(z));
        assertEquals(1, owner.m_150109_().countItem(Items.f_42747_));
        owner.setShiftKeyDown(false);

        use(owner, totems, z);
        // 100 damage is far past a zombie's 20 health, so the stored totem is spent and leaves it
        // alive at 1 with three effects.
        z.hurt(new DamageSource("minecraft:mob_attack", null), 100);
        assertTrue(z.m_6084_());
        assertEquals(1, z.m_21223_());
        assertTrue(z.m_21023_(MobEffects.f_19605_) && z.m_21023_(MobEffects.f_19617_) && z.m_21023_(MobEffects.f_19607_));
        assertEquals(0, TameData.getTotems(z));
        assertEquals("message.mobtamer.totem_used", lastKey(owner));
    }

    @Test
    void totemCountStopsAtTheConfiguredMaximum() {
        Config.MAX_TOTEMS.set(3);
        try {
            Zombie z = pet();
            // Four uses against a cap of 3 take only three, so the stack ends at 2 and the fourth
            // use gets totem_full.
            for (int i = 0; i < 4; i++) {
                use(owner, totems, z);
            }
            assertEquals(3, TameData.getTotems(z));
            assertEquals(2, totems.getCount());
            assertEquals("message.mobtamer.totem_full", lastKey(owner));
        } finally {
            // Set back in finally so that later tests see 1 even when an assertion above fails.
            Config.MAX_TOTEMS.set(1);
        }
    }

    @Test
    void voidDamageKillsDespiteATotemAndTheOwnerIsTold() {
        Zombie z = pet();
        use(owner, totems, z);
        z.hurt(new DamageSource("minecraft:out_of_world", null), 1000);
        assertFalse(z.m_6084_());
        assertFalse(level.getEntities().contains(z));
        assertEquals("message.mobtamer.died", lastKey(owner));
    }

    @Test
    void petDeathIsToldToItsOwner() {
        Zombie z = pet();
        z.hurt(new DamageSource("minecraft:mob_attack", null), 100);
        assertTrue(z.isRemoved());
        assertEquals("message.mobtamer.died", lastKey(owner));
    }
}
