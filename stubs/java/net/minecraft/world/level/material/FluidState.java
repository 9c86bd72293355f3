// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    private final String type;

    /**
     * A fluid id, not a Fluid.
     */
    public FluidState(String type) { this.type = type; }
    public String getType() { return type; }
    public boolean m_76178_() { return type == null; }
    public boolean m_205070_(TagKey<Fluid> tag) { return type != null && tag.contains(type); }
}
