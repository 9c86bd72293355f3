// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Every monster hunts players, as most vanilla ones do. */
public abstract class Monster extends Mob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    @Override
    protected void registerGoals() {
        // Minecraft's Monster adds no goals; here every subclass hunts players.
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, null));
    }
}
