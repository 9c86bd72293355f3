// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import org.jetbrains.annotations.Nullable;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = new TargetingConditions(-1, null);

    private final double range;
    private final Predicate<LivingEntity> selector;

    public TargetingConditions(double range, @Nullable Predicate<LivingEntity> selector) {
        this.range = range;
        this.selector = selector;
    }

    /** A living, attackable target that passes the selector, in range and in the mob's sight. */
    public boolean test(LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_() || target instanceof Player p && p.m_150110_().f_35937_) {
            return false;
        }
        // Unlike Minecraft, the range is not scaled by the target's visibility, such as
        // invisibility or sneaking, and allies are not excluded.
        if (selector != null && !selector.test(target) || range > 0 && attacker.m_20280_(target) > range * range) {
            return false;
        }
        return !(attacker instanceof Mob mob) || mob.m_21574_().m_148306_(target);
    }
}
