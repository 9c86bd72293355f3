/*
 * Carries one mob's owner and tame mode from the server to clients. of reads both values from
 * TameData, encode writes a presence flag before them, decode reads fields back in that same
 * order, and handle stores the result in TameClientCache.
 */
package com.example.mobtamer.net;

import com.example.mobtamer.TameClientCache;
import com.example.mobtamer.TameData;
import com.example.mobtamer.TameMode;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.network.NetworkEvent;

// S->C 同步：把实体的归属与模式推送给客户端；无主人时不写模式。
public record SyncTamePacket(int entityId, UUID owner, int mode) {

    public static SyncTamePacket of(Mob mob) {
        return new SyncTamePacket(mob.m_19879_(), TameData.getOwner(mob), TameData.getMode(mob).ordinal());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        // decode relies on this flag to know whether owner and mode follow, so write and read
        // order must stay matched.
        buf.writeBoolean(owner != null);
        if (owner != null) {
            buf.m_130077_(owner);
            buf.writeByte(mode);
        }
    }

    public static SyncTamePacket decode(FriendlyByteBuf buf) {
        int id = buf.m_130242_();
        if (buf.readBoolean()) {
            UUID owner = buf.m_130259_();
            int mode = buf.readByte();
            return new SyncTamePacket(id, owner, mode);
        }
        // With no owner the mode falls back to 0, so the cache receives TameMode.byId(0).
        return new SyncTamePacket(id, null, 0);
    }

    public static void handle(SyncTamePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the cache update on the main game thread rather than the network
        // thread.
        ctx.get().enqueueWork(() ->
                TameClientCache.put(msg.entityId, msg.owner, TameMode.byId(msg.mode)));
        ctx.get().setPacketHandled(true);
    }
}
