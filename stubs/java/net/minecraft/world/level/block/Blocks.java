// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(false, null);
    public static final Block STONE = new Block(true, null);
    /**
     * Minecraft's water and lava are LiquidBlocks.
     */
    public static final Block WATER = new Block(false, "minecraft:water");
    public static final Block LAVA = new Block(false, "minecraft:lava");
    public static final Block CARVED_PUMPKIN = new CarvedPumpkinBlock();
    public static final Block ZOMBIE_HEAD = new AbstractSkullBlock();
}
