// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.level.block;

public class CarvedPumpkinBlock extends Block {
    public CarvedPumpkinBlock() { super(true, null); }
}
