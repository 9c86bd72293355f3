/*
 * Checks what an owner's right-click with food, gear or a bare hand does to a pet zombie, through
 * Host.use, which puts the stack in the main hand and calls interactOn. Each test starts from
 * Host.pet() and reads results from the mob, the stack counts, the owner's inventory and the
 * translation key of the owner's last message. healAmountFollowsHealPercent changes the shared
 * Config.HEAL_PERCENT and puts 50 back in finally, so the other tests still see the default.
 */
package com.example.mobtamer;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class CareTest extends Host {
    @Test
    void foodHealsAWoundedPet() {
        Zombie z = pet();
        z.m_21153_(4);
        ItemStack bread = new ItemStack(Items.BREAD, 2);
        use(owner, bread, z);
        // The expected values fit a heal of HEAL_PERCENT percent of 20 added to the current value:
        // 4 plus 50% of 20 gives 14. One bread of the two is spent.
        assertEquals(14, z.m_21223_());
        assertEquals(1, bread.getCount());
        assertEquals("message.mobtamer.healed", lastKey(owner));

        // The golden apple brings m_21223_ to 20 and no higher, and adds the f_19605_ effect.
        use(owner, Items.GOLDEN_APPLE, z);
        assertEquals(20, z.m_21223_());
        assertTrue(z.m_21023_(MobEffects.f_19605_));

        // Once the pet is back at 20, food is refused with PASS and the remaining bread is not
        // spent.
        assertEquals(InteractionResult.PASS, use(owner, bread, z));
        assertEquals(1, bread.getCount());
    }

    @Test
    void healAmountFollowsHealPercent() {
        Config.HEAL_PERCENT.set(25);
        try {
            Zombie z = pet();
            z.m_21153_(4);
            use(owner, Items.BREAD, z);
            // At 25 percent the heal is 5, so 4 becomes 9.
            assertEquals(9, z.m_21223_());
        } finally {
            Config.HEAL_PERCENT.set(50);
        }
    }

    @Test
    void equipPutsTheItemInItsSlotAndGivesThePreviousBack() {
        Zombie z = pet();
        ItemStack swords = new ItemStack(Items.IRON_SWORD, 1);
        use(owner, swords, z);
        assertTrue(z.m_21205_().m_150930_(Items.IRON_SWORD));
        assertTrue(swords.m_41619_());
        assertEquals("message.mobtamer.equipped", lastKey(owner));
        use(owner, Items.BOW, z);
        assertTrue(z.m_21205_().m_150930_(Items.BOW));
        // Equipping the bow into the occupied main hand returns the sword to the owner's inventory
        // instead of losing it.
        assertEquals(1, owner.m_150109_().countItem(Items.IRON_SWORD));

        Wolf wolf = spawn(EntityType.WOLF, 3, 0);
        use(owner, MobTamerMod.APPLE_OF_DISCORD.get(), wolf);
        // getEquipSlot returns null for a wolf, so the tamed wolf refuses the helmet with PASS and
        // its head slot stays empty.
        assertEquals(InteractionResult.PASS, use(owner, Items.IRON_HELMET, wolf));
        assertTrue(wolf.m_6844_(EquipmentSlot.HEAD).m_41619_());
    }

    @Test
    void equipSlotOfEachKindOfItem() {
        Zombie z = spawn(EntityType.ZOMBIE, 2, 0);
        Item[] items = {Items.IRON_HELMET, Items.IRON_BOOTS, Items.ELYTRA, Items.SHIELD, Items.ZOMBIE_HEAD, Items.CARVED_PUMPKIN,
                Items.IRON_SWORD, Items.BOW, Items.CROSSBOW, Items.TRIDENT, Items.STICK, Items.BREAD};
        List<EquipmentSlot> slots = new ArrayList<>();
        for (Item i : items) {
            slots.add(TameManager.getEquipSlot(z, new ItemStack(i)));
        }
        // Armor goes to its own slot, the shield to OFFHAND, the head and the carved pumpkin to
        // HEAD, and swords and ranged weapons to MAINHAND. The stick and the bread get no slot.
        assertEquals(Arrays.asList(EquipmentSlot.HEAD, EquipmentSlot.FEET, EquipmentSlot.CHEST, EquipmentSlot.OFFHAND,
                EquipmentSlot.HEAD, EquipmentSlot.HEAD, EquipmentSlot.MAINHAND, EquipmentSlot.MAINHAND, EquipmentSlot.MAINHAND,
                EquipmentSlot.MAINHAND, null, null), slots);
        // An empty stack gets no slot, and neither does any item offered to a wolf.
        assertNull(TameManager.getEquipSlot(z, ItemStack.f_41583_));
        assertNull(TameManager.getEquipSlot(spawn(EntityType.WOLF, 3, 0), new ItemStack(Items.IRON_SWORD)));
    }

    @Test
    void sneakingWithAnEmptyHandTakesOffOneItemAtATimeMainHandFirst() {
        Zombie z = pet();
        // One f_42747_ is given first, so TameData.getTotems reads 1 before any gear goes on.
        use(owner, Items.f_42747_, z);
        for (Item i : new Item[]{Items.IRON_HELMET, Items.SHIELD, Items.IRON_SWORD}) {
            use(owner, i, z);
        }
        // Sneaking with an empty hand turns the click into taking items off.
        owner.setShiftKeyDown(true);
        List<EquipmentSlot> emptied = new ArrayList<>();
        // Each empty-handed click removes one item and names it in the message. The expected order
        // is main hand, then offhand, then head.
        for (String name : List.of("Iron Sword", "Shield", "Iron Helmet")) {
            use(owner, ItemStack.f_41583_, z);
            assertEquals("You took " + name + " from Zombie", owner.messages.get(owner.messages.size() - 1).getString());
            // Records each slot the first time it is seen empty, which gives the order in which
            // the slots were cleared.
            for (EquipmentSlot s : List.of(EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND, EquipmentSlot.HEAD)) {
                if (z.m_6844_(s).m_41619_() && !emptied.contains(s)) {
                    emptied.add(s);
                }
            }
        }
        assertEquals(List.of(EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND, EquipmentSlot.HEAD), emptied);
        assertEquals(1, TameData.getTotems(z));
        // With all the gear off, the next click takes the f_42747_ unit, so the count drops from 1
        // to 0.
        use(owner, ItemStack.f_41583_, z);
        assertEquals(0, TameData.getTotems(z));
        // The gear that was taken off lands in the owner's inventory, as the helmet count shows.
        assertEquals(1, owner.m_150109_().countItem(Items.IRON_HELMET));
    }
}
