// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final boolean solid;
    private final FluidState fluid;

    /**
     * Holds only solidity and fluid, while Minecraft's state holds block properties such as
     * facing.
     */
    public BlockState(boolean solid, String fluid) {
        this.solid = solid;
        this.fluid = new FluidState(fluid);
    }
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return solid; }
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return new VoxelShape(!solid); }
    public FluidState getFluidState() { return fluid; }
}
