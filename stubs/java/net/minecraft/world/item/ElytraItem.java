// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.item;

public class ElytraItem extends Item {
    public ElytraItem(Properties properties) { super(properties); }
}
