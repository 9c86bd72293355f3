/*
 * Checks the command staff. A click on the owner's pet cycles FOLLOW, WAIT, PATROL and back to
 * FOLLOW. A sneaking click releases the pet. Another player's pet is refused, and a wild mob gets
 * PASS. Mode, owner and count are read back through TameData, and messages through their keys.
 */
package com.example.mobtamer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class StaffTest extends Host {
    private final Item staff = MobTamerMod.COMMAND_STAFF.get();

    @Test
    void staffCyclesTheModeAndPinsThePatrolCentre() {
        Zombie z = pet();
        z.setPos(5.5, 0, -3.2);
        use(owner, staff, z);
        assertEquals(TameMode.WAIT, TameData.getMode(z));
        assertEquals("message.mobtamer.mode", lastKey(owner));
        use(owner, staff, z);
        assertEquals(TameMode.PATROL, TameData.getMode(z));
        // Entering PATROL pins the centre at the floored position: 5.5 becomes 5, and -3.2 becomes
        // -4.
        assertEquals(Optional.of(new BlockPos(5, 0, -4)), TameData.getPatrolCenter(z));
        use(owner, staff, z);
        assertEquals(TameMode.FOLLOW, TameData.getMode(z));
    }

    @Test
    void sneakingReleasesThePetWithItsTotems() {
        Zombie z = pet();
        use(owner, Items.f_42747_, z);
        owner.setShiftKeyDown(true);
        // Sneaking turns the staff click into a release, and the pet's one f_42747_ goes back into
        // the owner's inventory.
        use(owner, staff, z);
        assertFalse(TameData.isTamed(z));
        assertEquals(0, TameData.getTotems(z));
        assertEquals(1, owner.m_150109_().countItem(Items.f_42747_));
        assertEquals("message.mobtamer.released", lastKey(owner));
    }

    @Test
    void someoneElsesPetIsRefusedAndAnUntamedMobIgnored() {
        Zombie z = pet();
        ServerPlayer other = player("Other");
        other.setShiftKeyDown(true);
        // The other player gets CONSUME and the owned message even while sneaking, and neither the
        // mode nor the tame changes.
        assertEquals(InteractionResult.CONSUME, use(other, staff, z));
        assertEquals("message.mobtamer.owned", lastKey(other));
        assertEquals(TameMode.FOLLOW, TameData.getMode(z));
        assertTrue(TameData.isTamed(z));

        Zombie wild = spawn(EntityType.ZOMBIE, 4, 0);
        int seen = owner.messages.size();
        // On a wild mob the staff returns PASS and sends no message.
        assertEquals(InteractionResult.PASS, use(owner, staff, wild));
        assertEquals(seen, owner.messages.size());
        assertFalse(TameData.isTamed(wild));
    }

    @Test
    void tooltipHasThreeLines() {
        assertEquals(List.of("item.mobtamer.command_staff.tip1", "item.mobtamer.command_staff.tip2", "item.mobtamer.command_staff.tip3"),
                tooltipKeys(new ItemStack(staff)));
    }
}
