// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.effect;

public class MobEffect {}
