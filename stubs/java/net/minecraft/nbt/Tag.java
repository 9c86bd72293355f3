// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
