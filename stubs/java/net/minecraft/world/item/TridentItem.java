// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Properties properties) { super(properties); }
}
