// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final boolean fireResistant;

    /**
     * Reads only stack size and fire resistance, while Minecraft's Item also takes durability,
     * food, rarity and more.
     */
    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        fireResistant = properties.fireResistant;
    }

    @Override public Item asItem() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    public boolean isFireResistant() { return fireResistant; }
    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public boolean m_5812_(ItemStack stack) { return false; }
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}

    public static class Properties {
        int maxStackSize = 64;
        boolean fireResistant;

        public Properties m_41487_(int max) {
            maxStackSize = max;
            return this;
        }
        public Properties m_41486_() {
            fireResistant = true;
            return this;
        }
    }
}
