// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/** No stand-in mob has memories, so, as in vanilla for a brain without them, setting or erasing one does nothing. */
public class Brain<E> {
    public <U> void m_21879_(MemoryModuleType<U> type, U value) {}
    public <U> void m_21936_(MemoryModuleType<U> type) {}
}
