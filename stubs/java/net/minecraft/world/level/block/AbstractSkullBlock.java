// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.level.block;

/**
 * Concrete here; the game's AbstractSkullBlock is abstract.
 */
public class AbstractSkullBlock extends Block {
    public AbstractSkullBlock() { super(true, null); }
}
