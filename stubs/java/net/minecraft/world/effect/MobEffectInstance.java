// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;

    /**
     * The amplifier is dropped here.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
    }
    public MobEffect getEffect() { return effect; }
    /** Counts down one tick; false once it has run out. */
    public boolean tick() { return --duration > 0; }
}
