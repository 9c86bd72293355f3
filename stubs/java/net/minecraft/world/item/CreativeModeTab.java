// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) {
        title = b.title;
        icon = b.icon;
        generator = b.generator;
    }

    public static Builder builder() { return new Builder(); }
    public Component getDisplayName() { return title; }
    public ItemStack getIconItem() { return icon.get(); }
    /**
     * Runs the generator anew on each call, while Minecraft's returns the items gathered by its
     * last buildContents.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator generator;

        public Builder m_257941_(Component c) {
            title = c;
            return this;
        }
        public Builder m_257737_(Supplier<ItemStack> s) {
            icon = s;
            return this;
        }
        public Builder m_257501_(DisplayItemsGenerator g) {
            generator = g;
            return this;
        }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    /**
     * Empty here, while Minecraft's carries the enabled features, permissions and registry lookup.
     */
    public static class ItemDisplayParameters {}

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters params, Output output);
    }

    public interface Output {
        void accept(ItemStack stack);

        default void m_246326_(ItemLike item) { accept(new ItemStack(item)); }
    }
}
