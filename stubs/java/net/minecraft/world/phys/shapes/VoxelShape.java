// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.phys.shapes;

/**
 * Minecraft's VoxelShape is abstract.
 */
public class VoxelShape {
    private final boolean empty;

    public VoxelShape(boolean empty) { this.empty = empty; }
    public boolean m_83281_() { return empty; }
}
