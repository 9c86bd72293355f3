// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final EquipmentSlot slot;

    /**
     * Minecraft's takes material and type instead.
     */
    public ArmorItem(EquipmentSlot slot, Properties properties) {
        super(properties);
        this.slot = slot;
    }
    public EquipmentSlot m_40402_() { return slot; }
}
