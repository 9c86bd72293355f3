/*
 * Checks that tame state reaches client-side copies of a pet and survives the packet format. A
 * client Level holds a second zombie given the server zombie's id, and TameData read on that copy
 * must follow taming, mode changes and release. TameMode.byId and TameData.getPatrolCenter must
 * fall back on bad input.
 */
package com.example.mobtamer;

import static org.junit.jupiter.api.Assertions.*;

import com.example.mobtamer.net.SyncTamePacket;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class SyncTest extends Host {
    @Test
    void tameStateReachesTrackersAndTheClientCache() {
        player("Watcher");
        Zombie z = pet();
        Level client = new Level(true);
        Zombie seen = EntityType.ZOMBIE.create(client);
        seen.setId(z.m_19879_());
        client.m_7967_(seen);
        // The client copy reports the owner as soon as it is added.
        assertEquals(owner.m_20148_(), TameData.getOwner(seen));

        use(owner, MobTamerMod.COMMAND_STAFF.get(), z);
        assertEquals(TameMode.WAIT, TameData.getMode(seen));
        owner.setShiftKeyDown(true);
        use(owner, MobTamerMod.COMMAND_STAFF.get(), z);
        assertNull(TameData.getOwner(seen));
        assertEquals(TameMode.FOLLOW, TameData.getMode(seen));

        owner.setShiftKeyDown(false);
        use(owner, MobTamerMod.APPLE_OF_DISCORD.get(), z);
        // After the cache entry is removed, the owner is still known on the client copy once
        // another player joins.
        TameClientCache.remove(z.m_19879_());
        player("Late");
        assertEquals(owner.m_20148_(), TameData.getOwner(seen));

        seen.m_146870_();
        // Removing the client copy clears its cache entry.
        assertNull(TameClientCache.get(z.m_19879_()));
    }

    @Test
    void packetRoundTripWithAndWithoutAnOwner() {
        for (SyncTamePacket p : new SyncTamePacket[]{new SyncTamePacket(300, UUID.randomUUID(), 2), new SyncTamePacket(7, null, 1)}) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            p.encode(buf);
            SyncTamePacket back = SyncTamePacket.decode(buf);
            // A packet without an owner decodes with mode 0, whatever mode was sent, and every
            // byte written is read back.
            assertEquals(p.owner() == null ? new SyncTamePacket(7, null, 0) : p, back);
            assertEquals(0, buf.readableBytes());
        }
    }

    @Test
    void badModeIdsAndPatrolCentresFallBack() {
        // Ids 3 and -1 fall back to FOLLOW.
        assertEquals(TameMode.FOLLOW, TameMode.byId(3));
        assertEquals(TameMode.FOLLOW, TameMode.byId(-1));
        assertEquals(TameMode.PATROL, TameMode.byId(2));
        Zombie z = pet();
        // An array of only two ints under MobTamerCenter is not read as a centre.
        z.getPersistentData().m_128385_("MobTamerCenter", new int[]{1, 2});
        assertEquals(Optional.empty(), TameData.getPatrolCenter(z));
    }
}
