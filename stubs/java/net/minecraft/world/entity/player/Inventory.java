// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    /**
     * Only the 36 main slots; Minecraft's Inventory also holds armor and offhand lists.
     */
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    /** Merges into like stacks first, then fills empty slots; true when all of it fitted. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack s : items) {
            if (!s.m_41619_() && s.m_150930_(stack.m_41720_()) && Objects.equals(s.m_41783_(), stack.m_41783_())) {
                int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.m_41764_(s.getCount() + n);
                stack.m_41774_(n);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }

    public int countItem(Item item) {
        return items.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::getCount).sum();
    }
}
