// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;
    int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }
    public MobEffect getEffect() { return effect; }
    public int getDuration() { return duration; }
    /** Counts down one tick; false once it has run out. */
    public boolean tick() { return --duration > 0; }
}
