// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.memory;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<WalkTarget> f_26370_ = new MemoryModuleType<>();
}
