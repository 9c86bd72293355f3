// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster implements RangedAttackMob {
    public final float[] f_31423_ = new float[2];
    public final int[] f_31428_ = new int[2];
    public final ServerBossEvent f_31430_ = new ServerBossEvent();
    private final int[] alternativeTargets = new int[3];

    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) { super(type, level); }

    public void m_31454_(int head, int entityId) { alternativeTargets[head] = entityId; }
    public int m_31512_(int head) { return alternativeTargets[head]; }

    /** Fires a skull: it joins the level unless the join event is cancelled. */
    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        // The target and velocity are ignored, so the skull gets no heading, whereas Minecraft
        // aims it from a head at the target.
        WitherSkull skull = EntityType.WITHER_SKULL.create(m_9236_());
        skull.setOwner(this);
        skull.setPos(m_20185_(), m_20188_(), m_20189_());
        m_9236_().m_7967_(skull);
    }
}
