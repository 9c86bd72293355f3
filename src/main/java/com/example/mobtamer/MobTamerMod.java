/*
 * Entry point that Forge creates for the mod id. It declares three items and one creative tab
 * through deferred registers. The constructor then attaches those registers to the mod event bus,
 * hooks common setup and registers the common config spec. Creation is lazy: each supplier runs
 * only when the bus fires the registry event, so the RegistryObject handles must not be read
 * before then.
 */
package com.example.mobtamer;

import com.example.mobtamer.item.AppleOfDiscordItem;
import com.example.mobtamer.item.CommandStaffItem;
import com.example.mobtamer.item.PetOrbItem;
import com.example.mobtamer.net.NetworkHandler;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(MobTamerMod.MODID)
public class MobTamerMod {

    public static final String MODID = "mobtamer";

    /**
     * Entries added here are only collected at first; they are created once ITEMS is attached to
     * the mod bus in the constructor.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    public static final RegistryObject<Item> APPLE_OF_DISCORD = ITEMS.register(
            "apple_of_discord",
            () -> new AppleOfDiscordItem(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> COMMAND_STAFF = ITEMS.register(
            "command_staff",
            () -> new CommandStaffItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> PET_ORB = ITEMS.register(
            "pet_orb",
            () -> new PetOrbItem(new Item.Properties().m_41487_(1).m_41486_()));

    /**
     * The icon and contents lambdas call get() only when the tab is built, after the item
     * suppliers have run. Calling get() eagerly at class load would fail because the items do not
     * exist yet.
     */
    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.mobtamer"))
                    .m_257737_(() -> new ItemStack(APPLE_OF_DISCORD.get()))
                    .m_257501_((params, output) -> {
                        // The order of these calls is the order in which the items appear in the
                        // tab.
                        output.m_246326_(APPLE_OF_DISCORD.get());
                        output.m_246326_(COMMAND_STAFF.get());
                        output.m_246326_(PET_ORB.get());
                    })
                    .m_257652_());

    public MobTamerMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Both registers must be attached to the mod bus during construction; without this, none
        // of the items and not the tab would ever be created.
        ITEMS.register(bus);
        TABS.register(bus);
        bus.addListener(this::commonSetup);
        // The COMMON type loads this spec on both the client and the server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the channel registration on the main thread after parallel setup, not
        // on a setup worker thread.
        event.enqueueWork(NetworkHandler::register);
    }
}
