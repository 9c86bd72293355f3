// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = add("air", new Item(new Item.Properties()));
    public static final Item f_42747_ = add("totem_of_undying", new Item(new Item.Properties().m_41487_(1)));
    public static final Item STICK = add("stick", new Item(new Item.Properties()));
    public static final Item BREAD = add("bread", new Item(new Item.Properties()));
    public static final Item GOLDEN_APPLE = add("golden_apple", new Item(new Item.Properties()));
    /**
     * Minecraft's iron sword is a SwordItem and its crossbow a CrossbowItem; here they are a plain
     * TieredItem and ProjectileWeaponItem, with none of their behaviour.
     */
    public static final Item IRON_SWORD = add("iron_sword", new TieredItem(new Item.Properties().m_41487_(1)));
    public static final Item BOW = add("bow", new BowItem(new Item.Properties().m_41487_(1)));
    public static final Item CROSSBOW = add("crossbow", new ProjectileWeaponItem(new Item.Properties().m_41487_(1)));
    public static final Item TRIDENT = add("trident", new TridentItem(new Item.Properties().m_41487_(1)));
    public static final Item SHIELD = add("shield", new ShieldItem(new Item.Properties().m_41487_(1)));
    public static final Item IRON_HELMET = add("iron_helmet", new ArmorItem(EquipmentSlot.HEAD, new Item.Properties().m_41487_(1)));
    public static final Item IRON_BOOTS = add("iron_boots", new ArmorItem(EquipmentSlot.FEET, new Item.Properties().m_41487_(1)));
    public static final Item ELYTRA = add("elytra", new ElytraItem(new Item.Properties().m_41487_(1)));
    public static final Item CARVED_PUMPKIN = add("carved_pumpkin", new BlockItem(Blocks.CARVED_PUMPKIN, new Item.Properties()));
    public static final Item ZOMBIE_HEAD = add("zombie_head", new BlockItem(Blocks.ZOMBIE_HEAD, new Item.Properties()));

    private static Item add(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
