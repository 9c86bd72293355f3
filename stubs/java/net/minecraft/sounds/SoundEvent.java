// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.sounds;

public class SoundEvent {
    private final String id;

    public SoundEvent(String id) { this.id = id; }
    @Override public String toString() { return id; }
}
