/*
 * Checks what loading the mod registers: three items with their stack and fire properties, the
 * creative tab, twelve config values with their defaults, and the network channel. The last step
 * sends a SyncTamePacket to the owner over the channel and reads the result from TameClientCache,
 * following one message from server to client cache.
 */
package com.example.mobtamer;

import static org.junit.jupiter.api.Assertions.*;

import com.example.mobtamer.net.NetworkHandler;
import com.example.mobtamer.net.SyncTamePacket;
import java.util.List;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadTest extends Host {
    @Test
    void itemsTabConfigAndChannelAreRegistered() {
        Item apple = MobTamerMod.APPLE_OF_DISCORD.get(), staff = MobTamerMod.COMMAND_STAFF.get(), orb = MobTamerMod.PET_ORB.get();
        assertEquals(apple, ForgeRegistries.ITEMS.getValue(new ResourceLocation("mobtamer:apple_of_discord")));
        // The apple stacks to 16; the staff and the orb stack to 1.
        assertEquals(List.of(16, 1, 1), List.of(apple.getMaxStackSize(), staff.getMaxStackSize(), orb.getMaxStackSize()));
        assertTrue(orb.isFireResistant());
        assertFalse(apple.isFireResistant());

        // The tab shows the apple, staff and orb in that order, with the apple as icon.
        assertEquals(List.of(apple, staff, orb), MobTamerMod.TAB.get().getDisplayItems().stream().map(ItemStack::m_41720_).toList());
        assertEquals(apple, MobTamerMod.TAB.get().getIconItem().m_41720_());
        assertEquals("Mob Tamer", MobTamerMod.TAB.get().getDisplayName().getString());

        // All twelve values must sit under general and equal their defaults. Tests that change a
        // value restore it in finally, so this holds whatever order the tests run in.
        assertEquals(12, Config.SPEC.getValues().size());
        assertTrue(Config.SPEC.getValues().stream().allMatch(v -> v.getPath().get(0).equals("general") && v.get().equals(v.getDefault())));
        assertEquals(List.of("general", "maxTotemsPerPet"), Config.MAX_TOTEMS.getPath());
        // Expected defaults in order: patrol radius 10, follow start 6, follow stop 3, teleport
        // distance 24, heal percent 50, witch range 16, witch cooldown 30 and a maximum of 1 per
        // pet.
        assertEquals(List.of(10, 6, 3, 24, 50, 16, 30, 1), List.of(Config.PATROL_RADIUS.get(), Config.FOLLOW_START.get(),
                Config.FOLLOW_STOP.get(), Config.TELEPORT_DISTANCE.get(), Config.HEAL_PERCENT.get(), Config.WITCH_RANGE.get(),
                Config.WITCH_COOLDOWN.get(), Config.MAX_TOTEMS.get()));
        assertEquals(List.of(true, true, false, true), List.of(Config.SUN_PROTECTION.get(), Config.WITCH_SUPPORT.get(),
                Config.TAMED_GRIEFING.get(), Config.MOB_SHIELDS.get()));

        assertSame(NetworkHandler.CHANNEL, NetworkRegistry.findChannel(new ResourceLocation("mobtamer", "main")));
        Zombie zombie = spawn(EntityType.ZOMBIE, 2, 0);
        UUID someone = UUID.randomUUID();
        // Mode id 1 arrives in the cache as WAIT, keyed by the zombie's m_19879_, together with
        // the owner that was sent.
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> owner), new SyncTamePacket(zombie.m_19879_(), someone, 1));
        assertEquals(new TameClientCache.Entry(someone, TameMode.WAIT), TameClientCache.get(zombie.m_19879_()));
    }
}
