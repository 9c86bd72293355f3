// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute();
    public static final Attribute f_22281_ = new Attribute();
}
