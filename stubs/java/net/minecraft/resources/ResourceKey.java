// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.resources;

/** A registry's key: only its location is kept. */
public class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) { this.location = location; }
    public ResourceLocation location() { return location; }
}
