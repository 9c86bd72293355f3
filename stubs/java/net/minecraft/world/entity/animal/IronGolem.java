// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

public class IronGolem extends Mob implements NeutralMob {
    public IronGolem(EntityType<? extends IronGolem> type, Level level) { super(type, level); }

    @Override
    protected void registerGoals() {
        // Minecraft's golem also leaves out creepers here and registers more goals, such as a
        // melee attack.
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Mob.class, 5, false, false, e -> e instanceof Enemy));
    }
}
