// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    public <U> void m_21879_(MemoryModuleType<U> type, U value) { memories.put(type, value); }
    public <U> void m_21936_(MemoryModuleType<U> type) { memories.remove(type); }
}
