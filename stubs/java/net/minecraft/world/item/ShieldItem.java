// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Properties properties) { super(properties); }
}
