// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/** Solid or not, with the id of the fluid it holds (null: none). */
public class Block {
    private final BlockState state;

    public Block(boolean solid, String fluid) { state = new BlockState(solid, fluid); }
    public BlockState defaultBlockState() { return state; }
}
