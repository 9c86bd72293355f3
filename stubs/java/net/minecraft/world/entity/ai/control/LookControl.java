// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

/** Nothing is drawn, so where a mob looks changes nothing. */
public class LookControl {
    public void m_24960_(Entity e, float yMaxRotSpeed, float xMaxRotAngle) {}
}
