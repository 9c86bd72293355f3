// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public boolean m_150930_(Item i) { return m_41720_() == i; }
    public boolean m_204117_(TagKey<Item> t) { return !m_41619_() && t.contains(ForgeRegistries.ITEMS.getKey(item).toString()); }
    public int getCount() { return m_41619_() ? 0 : count; }
    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }
    public void m_41764_(int n) { count = n; }
    public void m_41774_(int n) { count -= n; }
    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }
    public void m_41751_(CompoundTag t) { tag = t; }
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        // Copies only item, count and tag, while Minecraft's copy also carries the pop time and
        // Forge capability data.
        ItemStack c = new ItemStack(item, count);
        c.tag = tag == null ? null : tag.m_6426_();
        return c;
    }
    public Component m_41786_() { return Component.m_237115_(m_41720_().getDescriptionId()); }
    public InteractionResult useOn(UseOnContext context) { return m_41720_().m_6225_(context); }

    public CompoundTag save(CompoundTag t) {
        t.m_128359_("id", ForgeRegistries.ITEMS.getKey(m_41720_()).toString());
        t.m_128405_("Count", getCount());
        if (tag != null) {
            t.m_128365_("tag", tag.m_6426_());
        }
        return t;
    }
    public static ItemStack of(CompoundTag t) {
        ItemStack s = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(t.m_128461_("id"))), t.m_128451_("Count"));
        s.tag = t.m_128441_("tag") ? t.m_128469_("tag").m_6426_() : null;
        return s;
    }
}
