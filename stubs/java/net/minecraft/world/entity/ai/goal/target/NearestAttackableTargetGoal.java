// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import org.jetbrains.annotations.Nullable;

/** Every tick, with a 1 in randomInterval chance, targets the nearest entity of the class that passes. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private final int randomInterval;
    private final TargetingConditions conditions;
    private LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        // mustReach is ignored here, whereas Minecraft also requires a path that reaches the
        // target.
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.conditions = new TargetingConditions(FOLLOW_RANGE, selector);
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && f_26135_.m_217043_().m_188503_(randomInterval) != 0) {
            return false;
        }
        // Searches every entity in the level within a 16-block sphere, not Minecraft's search box
        // that reaches only 4 blocks up and down.
        target = f_26135_.m_9236_().getEntities().stream().filter(targetType::isInstance).map(targetType::cast)
                .filter(e -> conditions.test(f_26135_, e)).min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
        return target != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(target);
        super.m_8056_();
    }
}
