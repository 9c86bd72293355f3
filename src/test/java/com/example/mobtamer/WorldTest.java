/*
 * Checks how tamed mobs act on the world through the Host helpers. Forge's mob griefing event is
 * refused for a tamed zombie and its wither skull unless Config.TAMED_GRIEFING is on. A tamed
 * undead's fire is put out by day but not at night or in lava. A tamed wither hides its boss bar,
 * and staff uses decide its side-head targets and its skulls.
 */
package com.example.mobtamer;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.ForgeEventFactory;
import org.junit.jupiter.api.Test;

class WorldTest extends Host {
    @Test
    void tamedMobsAndTheirProjectilesDoNotGrief() {
        Zombie z = pet();
        WitherSkull skull = EntityType.WITHER_SKULL.create(level);
        skull.setOwner(z);
        assertFalse(ForgeEventFactory.getMobGriefingEvent(level, z) || ForgeEventFactory.getMobGriefingEvent(level, skull));
        // An untamed zombie spawned apart still gets true, so the refusal comes from taming.
        assertTrue(ForgeEventFactory.getMobGriefingEvent(level, spawn(EntityType.ZOMBIE, 5, 5)));
        Config.TAMED_GRIEFING.set(true);
        assertTrue(ForgeEventFactory.getMobGriefingEvent(level, z) && ForgeEventFactory.getMobGriefingEvent(level, skull));
        Config.TAMED_GRIEFING.set(false);
    }

    @Test
    void tamedUndeadStopBurningInDaylightOnly() {
        Zombie z = pet();
        z.m_7311_(100);
        // One tick would only take 100 fire ticks to 99, so false here means the fire was put out
        // rather than run down.
        tick(1);
        assertFalse(z.m_6060_());
        level.dayTime = 13000;
        z.m_7311_(100);
        tick(1);
        assertTrue(z.m_6060_());
        level.dayTime = 1000;
        // Daylight again, with fire left from the night step, but lava at its feet keeps it
        // burning.
        level.setBlock(z.m_20183_(), Blocks.LAVA);
        tick(1);
        assertTrue(z.m_6060_());
    }

    @Test
    void tamedWitherHidesItsBarAimsItsSideHeadsOnlyAtAllowedTargetsAndHoldsFire() {
        WitherBoss w = spawn(EntityType.WITHER, 0, 5);
        use(owner, MobTamerMod.APPLE_OF_DISCORD.get(), w);
        tick(1);
        assertFalse(w.f_31430_.isVisible());
        Zombie foe = spawn(EntityType.ZOMBIE, 14, 5);
        w.m_6710_(foe);
        tick(1);
        assertEquals(foe.m_19879_(), w.m_31512_(1));
        assertEquals(foe.m_19879_(), w.m_31512_(2));
        // After two staff uses, neither side head keeps the foe's id.
        use(owner, MobTamerMod.COMMAND_STAFF.get(), w);
        use(owner, MobTamerMod.COMMAND_STAFF.get(), w);
        tick(1);
        assertEquals(0, w.m_31512_(1) + w.m_31512_(2));

        // With no target, m_6504_ makes no skull; after a third staff use and a target set again,
        // it does.
        w.m_6710_(null);
        w.m_6504_(foe, 1);
        assertTrue(level.getEntities().stream().noneMatch(e -> e instanceof WitherSkull));
        use(owner, MobTamerMod.COMMAND_STAFF.get(), w);
        w.m_6710_(foe);
        w.m_6504_(foe, 1);
        assertTrue(level.getEntities().stream().anyMatch(e -> e instanceof WitherSkull));

        owner.setShiftKeyDown(true);
        use(owner, ItemStack.f_41583_, w);
        use(owner, MobTamerMod.COMMAND_STAFF.get(), w);
        assertTrue(w.f_31430_.isVisible());
    }
}
