// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * TRACKING_ENTITY ignores tracking range and reaches every player in the level, while Forge's
 * reaches only players tracking the entity.
 */
public class PacketDistributor<T> {
    /** Every server player in the entity's level but the entity itself. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(e -> e.m_9236_().getEntities().stream()
            .filter(o -> o instanceof ServerPlayer && o != e).map(o -> (ServerPlayer) o).toList());
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);

    private final Function<T, List<ServerPlayer>> players;

    private PacketDistributor(Function<T, List<ServerPlayer>> players) { this.players = players; }
    public PacketTarget with(Supplier<T> s) { return new PacketTarget(players.apply(s.get())); }

    public record PacketTarget(List<ServerPlayer> players) {}
}
