/*
 * Base for every test class. Its constructor loads the mod, builds a new server level and adds the
 * owner player, and JUnit creates a fresh instance for each test, so each test starts from its own
 * world. The helpers spawn players and mobs, simulate a right-click through Player.interactOn,
 * tame a zombie for the owner, read the last message's translation key, collect tooltip keys and
 * advance the level.
 */
package com.example.mobtamer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.fml.loading.StandInLoader;

/** The host's side of a test: the mod loaded once, a fresh world, players and mobs in it. */
abstract class Host {
    protected final ServerLevel level;
    protected final ServerPlayer owner;

    protected Host() {
        // The mod must be loaded before the level and the players exist, because the helpers below
        // read its registered items.
        StandInLoader.load();
        level = new ServerLevel();
        owner = player("Owner");
    }

    protected ServerPlayer player(String name) {
        ServerPlayer p = new ServerPlayer(level, name);
        level.m_7967_(p);
        return p;
    }

    /**
     * Mobs are placed at y 0, and only x and z are chosen. Tests that need another spot move the
     * mob afterwards.
     */
    protected <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T e = type.create(level);
        e.setPos(x, 0, z);
        level.m_7967_(e);
        return e;
    }

    /** Right-click on the target with this item (EMPTY: bare hand) in the main hand. */
    protected static InteractionResult use(Player p, ItemStack held, Entity target) {
        // The given stack object itself becomes the held item, so whatever the interaction
        // consumes shows up in the caller's stack count.
        p.setItemInHand(InteractionHand.MAIN_HAND, held);
        return p.interactOn(target, InteractionHand.MAIN_HAND);
    }

    /**
     * Wraps a new single item, so this overload cannot be used to check how much was spent.
     */
    protected static InteractionResult use(Player p, ItemLike item, Entity target) { return use(p, new ItemStack(item), target); }

    /**
     * Reads the last message. It throws if the player has none or if that message is not a
     * MutableComponent.
     */
    protected static String lastKey(Player p) { return ((MutableComponent) p.messages.get(p.messages.size() - 1)).getKey(); }

    /** A zombie two blocks away, tamed by the owner with an apple. */
    protected Zombie pet() {
        Zombie z = spawn(EntityType.ZOMBIE, 2, 0);
        use(owner, MobTamerMod.APPLE_OF_DISCORD.get(), z);
        return z;
    }

    protected static List<String> tooltipKeys(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // The tooltip is built with a null level and TooltipFlag.NORMAL, and only each line's key
        // is kept for comparison.
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        return lines.stream().map(c -> ((MutableComponent) c).getKey()).toList();
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
