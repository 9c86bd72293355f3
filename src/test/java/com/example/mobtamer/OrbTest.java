/*
 * Checks the pet orb, which holds one tamed pet. A right-click on the owner's pet removes the mob
 * and keeps its state in the stack. Using the orb on top of a block spawns a new mob with that
 * state. JUnit creates a fresh orb field for each test. releaseOnTopOf builds a UseOnContext for
 * the upward face of the given block and calls useOn directly.
 */
package com.example.mobtamer;

import static org.junit.jupiter.api.Assertions.*;

import com.example.mobtamer.ai.TameGoals;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class OrbTest extends Host {
    private final ItemStack orb = new ItemStack(MobTamerMod.PET_ORB.get());

    private InteractionResult releaseOnTopOf(BlockPos ground) {
        owner.setItemInHand(InteractionHand.MAIN_HAND, orb);
        return orb.useOn(new UseOnContext(owner, InteractionHand.MAIN_HAND, ground, Direction.UP));
    }

    @Test
    void orbStoresThePetAndReleasesItAgain() {
        Zombie z = pet();
        z.setCustomName(Component.m_237113_("Rex"));
        // The pet gets a name, WAIT mode, one f_42747_, a helmet and 5 damage, so that each of
        // these can be checked after release.
        use(owner, MobTamerMod.COMMAND_STAFF.get(), z);
        use(owner, Items.f_42747_, z);
        use(owner, Items.IRON_HELMET, z);
        z.hurt(new DamageSource("minecraft:generic", null), 5);

        use(owner, orb, z);
        assertTrue(z.isRemoved());
        assertEquals("message.mobtamer.stored", lastKey(owner));
        // m_5812_ turns true once the orb holds a pet, and the tooltip then has lines for the
        // contents, the health and how to release.
        assertTrue(orb.m_41720_().m_5812_(orb));
        assertEquals(List.of("item.mobtamer.pet_orb.contains", "item.mobtamer.pet_orb.health", "item.mobtamer.pet_orb.tip_release"), tooltipKeys(orb));

        // Released on top of the block at y -1, the mob appears in the block above, at x 10.5, and
        // that block becomes its patrol centre.
        assertEquals(InteractionResult.CONSUME, releaseOnTopOf(new BlockPos(10, -1, 10)));
        Zombie back = (Zombie) level.getEntities().stream().filter(e -> e instanceof Zombie).findFirst().orElseThrow();
        // The released mob is a new entity whose m_20148_ differs from the stored one's, while its
        // owner, mode, count, gear, health and name carry over.
        assertNotEquals(z.m_20148_(), back.m_20148_());
        assertEquals(owner.m_20148_(), TameData.getOwner(back));
        assertEquals(TameMode.WAIT, TameData.getMode(back));
        assertEquals(1, TameData.getTotems(back));
        assertTrue(back.m_6844_(EquipmentSlot.HEAD).m_150930_(Items.IRON_HELMET));
        // The 5 damage taken before storing leaves 15 after release.
        assertEquals(15, back.m_21223_());
        assertEquals("Rex", back.m_5446_().getString());
        assertEquals(Optional.of(new BlockPos(10, 0, 10)), TameData.getPatrolCenter(back));
        assertEquals(10.5, back.m_20185_());
        // The released mob has TameGoals.ModeGoal again, so its goals are rebuilt when it is
        // spawned.
        assertTrue(back.f_21345_.m_148105_().stream().anyMatch(w -> w.m_26015_() instanceof TameGoals.ModeGoal));
        // m_41782_ turns false, so release empties the orb.
        assertFalse(orb.m_41782_());
        assertEquals("message.mobtamer.orb_out", lastKey(owner));
    }

    @Test
    void refusalsInTheirOrder() {
        Zombie wild = spawn(EntityType.ZOMBIE, 3, 0);
        use(owner, orb, wild);
        assertEquals("message.mobtamer.orb_not_tamed", lastKey(owner));
        ServerPlayer other = player("Other");
        Zombie theirs = spawn(EntityType.ZOMBIE, 4, 0);
        use(other, MobTamerMod.APPLE_OF_DISCORD.get(), theirs);
        use(owner, orb, theirs);
        assertEquals("message.mobtamer.owned", lastKey(owner));

        use(owner, orb, pet());
        // Once the orb holds a pet, orb_full is reported even for the wild zombie and another
        // player's pet, so the full check comes before the ownership and tame checks.
        for (var mob : List.of(pet(), theirs, wild)) {
            use(owner, orb, mob);
            assertEquals("message.mobtamer.orb_full", lastKey(owner));
            assertFalse(mob.isRemoved());
        }

        level.setBlock(new BlockPos(10, 0, 10), Blocks.STONE);
        int before = level.getEntities().size();
        // Releasing where the spawn spot is the stone at (10, 0, 10) fails with FAIL. Nothing
        // spawns and the orb keeps its pet.
        assertEquals(InteractionResult.FAIL, releaseOnTopOf(new BlockPos(10, 0, 10).m_7495_()));
        assertEquals("message.mobtamer.orb_no_space", lastKey(owner));
        assertEquals(before, level.getEntities().size());
        assertTrue(orb.m_41782_());
    }
}
