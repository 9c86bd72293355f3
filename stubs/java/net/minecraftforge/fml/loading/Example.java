// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.fml.loading;

import com.example.mobtamer.MobTamerMod;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

/** Loads the mod as Forge would, then plays one scene: a survival player tames a zombie and commands it. */
public final class Example {
    private Example() {}

    public static void main(String[] args) {
        // This must run first: it fills the RegistryObjects read below, whose get() throws while
        // they are empty.
        StandInLoader.load();
        System.out.println("Creative tab \"" + MobTamerMod.TAB.get().getDisplayName().getString() + "\":");
        for (ItemStack s : MobTamerMod.TAB.get().getDisplayItems()) {
            System.out.println("  " + s.m_41786_().getString());
        }
        ServerLevel level = new ServerLevel();
        ServerPlayer steve = new ServerPlayer(level, "Steve");
        level.m_7967_(steve);
        Zombie zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(2, 0, 0);
        level.m_7967_(zombie);

        System.out.println("Steve right-clicks the zombie with 3 Apples of Discord:");
        steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MobTamerMod.APPLE_OF_DISCORD.get(), 3));
        steve.interactOn(zombie, InteractionHand.MAIN_HAND);
        System.out.println("Apples left: " + steve.getItemInHand(InteractionHand.MAIN_HAND).getCount());

        System.out.println("Steve right-clicks it three times with the Command Staff:");
        steve.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(MobTamerMod.COMMAND_STAFF.get()));
        for (int i = 0; i < 3; i++) {
            steve.interactOn(zombie, InteractionHand.MAIN_HAND);
        }
    }
}
