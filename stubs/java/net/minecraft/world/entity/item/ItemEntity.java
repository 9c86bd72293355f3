// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack item;

    /**
     * No position argument, unlike Minecraft's constructor.
     */
    public ItemEntity(Level level, ItemStack item) {
        super(EntityType.ITEM, level);
        this.item = item;
    }
}
