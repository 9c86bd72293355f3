/*
 * Sets up one mod network channel and sends tame-state sync messages from the server, either to
 * every player tracking a mob or to one chosen player. register must run before any send, because
 * it binds message index 0 to SyncTamePacket's encode, decode and handle.
 */
package com.example.mobtamer.net;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {

    private static final String PROTOCOL = "1";

    /**
     * Client and server each accept the other side only when its version string equals PROTOCOL,
     * so changing it makes mismatched sides reject each other.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("mobtamer", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private NetworkHandler() {}

    public static void register() {
        CHANNEL.registerMessage(0, SyncTamePacket.class,
                SyncTamePacket::encode,
                SyncTamePacket::decode,
                SyncTamePacket::handle);
    }

    public static void sendToTrackers(Mob mob) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> mob), SyncTamePacket.of(mob));
    }

    public static void sendTo(ServerPlayer player, Mob mob) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), SyncTamePacket.of(mob));
    }
}
