// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/**
 * There is no setNewTarget or target type, unlike Forge's.
 */
public class LivingChangeTargetEvent extends LivingEvent {
    private final LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity newTarget) {
        super(entity);
        this.newTarget = newTarget;
    }
    public LivingEntity getNewTarget() { return newTarget; }
}
