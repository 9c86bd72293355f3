// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    /** The follow range of every mob in the stand-in. */
    protected static final double FOLLOW_RANGE = 16.0;

    protected final Mob f_26135_;
    protected final boolean mustSee;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.mustSee = mustSee;
    }

    /**
     * Unlike Minecraft, team alliance and whether the target can be attacked are not rechecked
     * while the goal runs.
     */
    @Override
    public boolean m_8045_() {
        LivingEntity t = f_26135_.m_5448_();
        if (t == null || !t.m_6084_() || f_26135_.m_20280_(t) > FOLLOW_RANGE * FOLLOW_RANGE) {
            return false;
        }
        if (mustSee && !f_26135_.m_21574_().m_148306_(t) && ++unseenTicks > 60) {
            return false;
        }
        return true;
    }

    @Override
    public void m_8056_() { unseenTicks = 0; }

    @Override
    public void m_8041_() { f_26135_.m_6710_(null); }

    protected boolean m_26150_(LivingEntity t, TargetingConditions conditions) {
        return t != null && conditions.test(f_26135_, t);
    }
}
