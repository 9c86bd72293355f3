/*
 * Behavior goals for tamed mobs, grouped under one holder. Three movement goals (follow, wait,
 * patrol) share ModeGoal, which runs a goal only while TameData reports the matching TameMode, and
 * they move the mob only through MobMove. ShieldBlockGoal and WitchSupportGoal declare no flags
 * and react to the mob's or owner's recent combat. The three target goals pick a target from the
 * owner's attacker, the owner's victim, or nearby Enemy mobs, each filtered by
 * TameManager.shouldAttack. Config values are read on every check, so changed settings apply
 * without rebuilding goals.
 */
package com.example.mobtamer.ai;

import com.example.mobtamer.Config;
import com.example.mobtamer.TameData;
import com.example.mobtamer.TameManager;
import com.example.mobtamer.TameMode;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Behavior goals for tamed mobs.
 */
public final class TameGoals {
    /**
     * Walking speed passed to MobMove.moveTo by both the follow and patrol goals; MobMove hands it
     * to either the path navigation or the MoveControl.
     */
    private static final double SPEED = 1.1;

    /** Base for all mode-driven goals: they own movement. */
    public abstract static class ModeGoal extends Goal {
        protected final Mob mob;
        /**
         * The one TameMode this goal serves; isActive compares it with TameData.getMode on every
         * check, so switching modes ends this goal and lets the sibling goal for the new mode
         * start.
         */
        private final TameMode mode;

        protected ModeGoal(Mob mob, TameMode mode) {
            this.mob = mob;
            this.mode = mode;
            // Only Flag.MOVE is declared here; the shield and witch goals declare an empty set and
            // the target goals declare TARGET.
            m_7021_(EnumSet.of(Flag.MOVE));
        }

        /**
         * All conditions must hold: alive, not riding, tamed, in this goal's mode, and not an
         * Animal for which m_27593_ is true.
         */
        protected boolean isActive() {
            // The goal stays inactive while the mob is a passenger, and while an Animal is in love.
            return mob.m_6084_() && !mob.m_20159_() && TameData.isTamed(mob)
                    && TameData.getMode(mob) == mode
                    && (!(mob instanceof Animal a) || !a.m_27593_());
        }

        @Override
        public boolean m_8036_() {
            return isActive();
        }

        @Override
        public boolean m_8045_() {
            // Delegates to m_8036_ rather than isActive, so the Follow and Patrol overrides that
            // add the hasTarget check also end a running goal as soon as a living target appears.
            return m_8036_();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8041_() {
            // Ending the goal halts the path and, for MoveControl mobs, resets the move order to
            // the current position at zero speed, so a mode switch leaves no stale movement
            // behind.
            MobMove.stop(mob);
        }
    }

    /** Follow the owner: teleport when far, walk when out of range, park when close. */
    public static class FollowModeGoal extends ModeGoal {
        /**
         * Ticks left until the next re-path toward the owner.
         */
        private int recalc;
        /**
         * Ticks left until the next teleport attempt; not reset in m_8056_, so it carries over
         * between activations.
         */
        private int teleportCooldown;
        /**
         * Hysteresis state: true once the owner is beyond FOLLOW_START, false again only under
         * FOLLOW_STOP.
         */
        private boolean moving;

        public FollowModeGoal(Mob mob) {
            super(mob, TameMode.FOLLOW);
        }

        /** Yields while the mob has a living target. */
        @Override
        public boolean m_8036_() {
            return isActive() && !MobMove.hasTarget(mob);
        }

        @Override
        public void m_8056_() {
            // Zeroing recalc makes the first tick that is moving re-path at once, because the
            // pre-decrement gives -1.
            recalc = 0;
            moving = false;
        }

        @Override
        public void m_8037_() {
            Player owner = TameManager.getOwner(mob);
            // Without an owner, or when m_5833_ is true for the owner, the mob just halts and does
            // not face anyone.
            if (owner == null || owner.m_5833_()) {
                MobMove.stop(mob);
                return;
            }
            mob.m_21563_().m_24960_(owner, 10.0F, mob.m_8132_());
            // Distances stay squared; each Config distance is squared before comparing, which
            // avoids a square root per tick.
            double distSq = mob.m_20280_(owner);

            double tp = Config.TELEPORT_DISTANCE.get();
            // Beyond TELEPORT_DISTANCE (for example 12, so 144 squared) the mob never walks; it
            // tries teleportNear once every 20 ticks, and if all random spots fail it simply waits
            // for the next attempt.
            if (distSq > tp * tp) {
                if (--teleportCooldown <= 0) {
                    teleportCooldown = 20;
                    MobMove.teleportNear(mob, owner);
                }
                return;
            }

            double start = Config.FOLLOW_START.get();
            double stop = Config.FOLLOW_STOP.get();
            // Between the two thresholds the previous state is kept. With FOLLOW_START 6 and
            // FOLLOW_STOP 3, a mob 5 blocks away keeps walking if it was already walking and stays
            // parked otherwise, which avoids start-stop jitter at one edge.
            if (distSq > start * start) {
                moving = true;
            } else if (distSq < stop * stop) {
                moving = false;
            }
            if (moving) {
                // The path is re-issued every 8 ticks toward the owner's current position, because
                // the owner keeps moving.
                if (--recalc <= 0) {
                    recalc = 8;
                    MobMove.moveTo(mob, owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), SPEED);
                }
            } else {
                MobMove.stop(mob);
            }
        }
    }

    /** Stay put; fight back at close range; shoot when in range with line of sight. */
    public static class WaitModeGoal extends ModeGoal {
        /**
         * Shared by both attacks: a shot sets it to 40 ticks and a melee hit to 20, and either
         * blocks the other until it runs out.
         */
        private int cooldown;

        public WaitModeGoal(Mob mob) {
            super(mob, TameMode.WAIT);
        }

        @Override
        public void m_8037_() {
            // Runs every tick, and clearing the brain's walk target undoes the one MobMove.moveTo
            // writes, so neither the path nor the brain can move a waiting mob.
            MobMove.stop(mob);
            MobMove.clearWalkTarget(mob);
            if (cooldown > 0) {
                cooldown--;
            }
            LivingEntity target = mob.m_5448_();
            if (target == null || !target.m_6084_()) {
                return;
            }
            mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            double distSq = mob.m_20280_(target);
            // Four times the mob's width squared plus the target's width. Example: both widths 0.6
            // gives 1.2 × 1.2 + 0.6 = 2.04, so melee reaches about 1.43 blocks.
            double reachSq = mob.m_20205_() * 2.0F * mob.m_20205_() * 2.0F + target.m_20205_();

            // Shooting needs the target outside melee reach but within 20 blocks (400 squared),
            // canShoot, and the m_148306_ sensing check. Because shooting needs more than reach
            // and melee needs at most reach, only one branch can apply on a tick.
            if (TameManager.canShoot(mob) && distSq > reachSq && distSq < 400.0
                    && mob.m_21574_().m_148306_(target)) {
                if (cooldown <= 0) {
                    cooldown = 40;
                    ((RangedAttackMob) mob).m_6504_(target, 1.0F);
                }
            } else if (TameManager.canFight(mob) && distSq <= reachSq && cooldown <= 0) {
                cooldown = 20;
                mob.m_6674_(InteractionHand.MAIN_HAND);
                mob.m_7327_(target);
            }
        }
    }

    /** Wander within the patrol radius around the pinned center. */
    public static class PatrolModeGoal extends ModeGoal {
        /**
         * Non-null while a leg is in progress; timeout bounds the leg in ticks and idle counts
         * down the pause between legs.
         */
        private Vec3 dest;
        private int timeout;
        private int idle;

        public PatrolModeGoal(Mob mob) {
            super(mob, TameMode.PATROL);
        }

        /** Yields while the mob has a living target. */
        @Override
        public boolean m_8036_() {
            return isActive() && !MobMove.hasTarget(mob);
        }

        @Override
        public void m_8056_() {
            // Clearing both makes the first tick pick a new destination at once; timeout needs no
            // reset because it is set whenever dest is assigned.
            dest = null;
            idle = 0;
        }

        @Override
        public void m_8037_() {
            // With no stored center, the current position becomes the center and is saved in
            // TameData, so later ticks and reactivations patrol around the same spot.
            BlockPos center = TameData.getPatrolCenter(mob).orElse(null);
            if (center == null) {
                center = mob.m_20183_();
                TameData.setPatrolCenter(mob, center);
            }
            if (dest != null) {
                // MoveControl mobs have no path to finish, so they count as arrived within squared
                // distance 2 (about 1.41 blocks); other mobs rely on the navigation's m_26571_
                // check.
                boolean arrived = MobMove.usesMoveControl(mob)
                        ? mob.m_20238_(dest) < 2.0 : mob.m_21573_().m_26571_();
                // A leg ends on arrival or after 200 ticks, whichever comes first, so an
                // unreachable or stuck target cannot hold the goal forever.
                if (!arrived && --timeout > 0) {
                    return;
                }
                dest = null;
                MobMove.stop(mob);
                idle = 40 + mob.m_217043_().m_188503_(80); // pause before the next leg
                return;
            }
            if (idle > 0) {
                idle--;
                return;
            }
            // PATROL_RADIUS is read anew for each leg. If no spot is found or moveTo reports no
            // path, the goal retries after a 20-tick pause.
            Vec3 next = pickDestination(center, Config.PATROL_RADIUS.get());
            if (next != null && MobMove.moveTo(mob, next.f_82479_, next.f_82480_, next.f_82481_, SPEED)) {
                dest = next;
                timeout = 200;
            } else {
                idle = 20;
            }
        }

        /**
         * Tries up to 10 random angles at a distance from 2 to radius, rounded to whole blocks.
         * Example: radius 10, random 0.5 gives 2 + 0.5 × 8 = 6 blocks out.
         */
        private Vec3 pickDestination(BlockPos center, int radius) {
            RandomSource rnd = mob.m_217043_();
            Level level = mob.m_9236_();
            boolean inWater = mob instanceof WaterAnimal;
            for (int i = 0; i < 10; i++) {
                double angle = rnd.m_188500_() * Math.PI * 2.0;
                double dist = 2.0 + rnd.m_188500_() * (radius - 2);
                int x = center.m_123341_() + (int) Math.round(Math.cos(angle) * dist);
                int z = center.m_123343_() + (int) Math.round(Math.sin(angle) * dist);

                if (MobMove.usesMoveControl(mob)) {
                    // MoveControl mobs take the first sample unchecked, at the center's height
                    // plus a small random rise.
                    return new Vec3(x + 0.5, center.m_123342_() + rnd.m_188503_(4), z + 0.5);
                }
                // Walkers: find water (water animals) or the ground surface (everyone else).
                for (int dy = 3; dy >= -3; dy--) {
                    BlockPos p = new BlockPos(x, center.m_123342_() + dy, z);
                    if (inWater) {
                        if (level.m_6425_(p).m_205070_(FluidTags.f_13131_)) {
                            return Vec3.m_82512_(p);
                        }
                    } else {
                        BlockPos below = p.m_7495_();
                        // A land spot needs a solid top face below (the same rule teleportNear
                        // uses), empty collision shapes at the spot and the block above so a
                        // two-high body fits, and no fluid at the spot.
                        if (level.m_8055_(below).m_60783_(level, below, Direction.UP)
                                && level.m_8055_(p).m_60812_(level, p).m_83281_()
                                && level.m_8055_(p.m_7494_()).m_60812_(level, p.m_7494_()).m_83281_()
                                && level.m_6425_(p).m_76178_()) {
                            return Vec3.m_82539_(p);
                        }
                    }
                }
            }
            // Null means all 10 samples failed, and the caller then idles for 20 ticks.
            return null;
        }
    }

    /** Mobs with shields will block from the off-hand, like players do. */
    public static class ShieldBlockGoal extends Goal {
        /**
         * Declares no flags, so it can run next to the movement and target goals without
         * displacing them.
         */
        private final Mob mob;

        public ShieldBlockGoal(Mob mob) {
            this.mob = mob;
            m_7021_(EnumSet.noneOf(Flag.class));
        }

        /**
         * Blocks only for tamed mobs with a shield in the off hand and no ranged weapon or trident
         * in the main hand; then either a live target is within 10 blocks (100 squared), or
         * m_21188_ is set and under 60 ticks have passed since the time m_21213_ reports.
         */
        private boolean wantsToBlock() {
            if (!Config.MOB_SHIELDS.get() || !mob.m_6084_() || !TameData.isTamed(mob)) {
                return false;
            }
            if (!(mob.m_21206_().m_41720_() instanceof ShieldItem)) {
                return false;
            }
            // No blocking while the main hand holds a projectile weapon or trident.
            Item main = mob.m_21205_().m_41720_();
            if (main instanceof ProjectileWeaponItem || main instanceof TridentItem) {
                return false;
            }
            LivingEntity target = mob.m_5448_();
            if (target != null && target.m_6084_() && mob.m_20280_(target) < 100.0) {
                return true; // shield up at close range
            }
            return mob.m_21188_() != null
                    && mob.f_19797_ - mob.m_21213_() < 60;
        }

        @Override
        public boolean m_8036_() {
            // Refusing to start while m_6117_ is true keeps this goal from taking over an item use
            // already in progress.
            return !mob.m_6117_() && wantsToBlock();
        }

        @Override
        public boolean m_8045_() {
            return wantsToBlock();
        }

        @Override
        public boolean m_183429_() {
            return true;
        }

        @Override
        public void m_8056_() {
            mob.m_6672_(InteractionHand.OFF_HAND);
        }

        @Override
        public void m_8037_() {
            // Raises the shield again each tick in case the item use was interrupted while the
            // goal still runs.
            if (!mob.m_6117_()) {
                mob.m_6672_(InteractionHand.OFF_HAND);
            }
        }

        @Override
        public void m_8041_() {
            // Releases only when the active hand is the off hand, so a main-hand use is left
            // alone.
            if (mob.m_6117_() && mob.m_7655_() == InteractionHand.OFF_HAND) {
                mob.m_5810_();
            }
        }
    }

    /** Supports the owner with potion effects when in need. */
    public static class WitchSupportGoal extends Goal {
        private final Mob mob;

        /**
         * Declaration order sets priority, since each check applies the first support that is
         * ready; key completes the translation key support.mobtamer.<key>.
         */
        private enum Support {
            HEAL("heal"),
            FIRE("fire"),
            WATER("water"),
            COMBAT("combat");

            final String key;
            Support(String key) {
                this.key = key;
            }
        }

        /**
         * Game time at which each support may fire again; a missing entry reads as 0, so every
         * support is ready at first.
         */
        private final Map<Support, Long> nextUse = new EnumMap<>(Support.class);
        private int timer;

        public WitchSupportGoal(Mob mob) {
            this.mob = mob;
            m_7021_(EnumSet.noneOf(Flag.class));
        }

        @Override
        public boolean m_8036_() {
            return Config.WITCH_SUPPORT.get() && mob.m_6084_() && TameData.isTamed(mob);
        }

        @Override
        public boolean m_8045_() {
            return m_8036_();
        }

        @Override
        public void m_8037_() {
            if (++timer < 10) { // only two checks per second
                return;
            }
            timer = 0;
            Player owner = TameManager.getOwner(mob);
            if (owner == null || !owner.m_6084_() || owner.m_5833_()) {
                return;
            }
            double range = Config.WITCH_RANGE.get();
            // The owner must be within WITCH_RANGE (compared squared) and pass the m_142582_ check
            // from the mob.
            if (mob.m_20280_(owner) > range * range || !mob.m_142582_(owner)) {
                return;
            }
            long now = mob.m_9236_().m_46467_();
            for (Support s : Support.values()) {
                if (now < nextUse.getOrDefault(s, 0L) || !needs(s, owner)) {
                    continue;
                }
                apply(s, owner);
                // Cooldowns are per support, in seconds converted to ticks: WITCH_COOLDOWN 30
                // gives 600 ticks. HEAL cooling down does not stop FIRE from firing on the same
                // check.
                nextUse.put(s, now + Config.WITCH_COOLDOWN.get() * 20L);
                break; // at most one support per check, in declaration order
            }
        }

        private boolean needs(Support s, Player owner) {
            return switch (s) {
                // Below half of max health, for example 9 of 20; unlike the other supports this
                // one has no effect-already-present guard, only its cooldown.
                case HEAL -> owner.m_21223_() < owner.m_21233_() * 0.5F;
                // The remaining supports skip owners that already have their effect, so an active
                // buff is not applied again.
                case FIRE -> (owner.m_6060_() || owner.m_20077_())
                        && !owner.m_21023_(MobEffects.f_19607_);
                // Under water with under 120 air left.
                case WATER -> owner.m_204029_(FluidTags.f_13131_) && owner.m_20146_() < 120
                        && !owner.m_21023_(MobEffects.f_19608_);
                // Fires when the owner was hurt, or hurt something, within the last 100 ticks.
                case COMBAT -> ((owner.m_21188_() != null
                            && owner.f_19797_ - owner.m_21213_() < 100)
                        || (owner.m_21214_() != null
                            && owner.f_19797_ - owner.m_21215_() < 100))
                        && !owner.m_21023_(MobEffects.f_19600_);
            };
        }

        private void apply(Support s, Player owner) {
            switch (s) {
                case HEAL -> {
                    // Heals 6 at once, then adds a 100-tick effect on top.
                    owner.m_5634_(6.0F);
                    owner.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 0));
                }
                case FIRE -> owner.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1200, 0));
                case WATER -> owner.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 1200, 0));
                case COMBAT -> {
                    owner.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 0));
                    owner.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 0));
                }
            }
            mob.m_21563_().m_24960_(owner, 30.0F, 30.0F);
            mob.m_6674_(InteractionHand.MAIN_HAND); // the "throw" animation
            mob.m_5496_(SoundEvents.f_12551_, 1.0F, 1.0F);
            if (mob.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123771_, owner.m_20185_(), owner.m_20227_(0.6), owner.m_20189_(),
                        16, 0.4, 0.6, 0.4, 0.05);
            }
            // The translated message names the mob and the support through the enum's key.
            owner.m_5661_(Component.m_237110_("message.mobtamer.witch_support",
                    mob.m_5446_(), Component.m_237115_("support.mobtamer." + s.key)), true);
        }
    }

    /** Targets whatever last hurt the owner. */
    public static class OwnerHurtByTargetGoal extends TargetGoal {
        /**
         * Filled in by the start check and applied in m_8056_; timestamp keeps the owner's
         * m_21213_ value from the last trigger, so one hurt event starts the goal only once.
         */
        private LivingEntity attacker;
        private int timestamp;

        public OwnerHurtByTargetGoal(Mob mob) {
            super(mob, false);
            m_7021_(EnumSet.of(Flag.TARGET));
        }

        @Override
        public boolean m_8036_() {
            if (!TameData.isTamed(this.f_26135_)) {
                return false;
            }
            Player owner = TameManager.getOwner(this.f_26135_);
            if (owner == null) {
                return false;
            }
            this.attacker = owner.m_21188_();
            // Triggers only on a value of m_21213_ that differs from the last one stored, with a
            // known attacker that passes the targeting check and TameManager.shouldAttack.
            return owner.m_21213_() != this.timestamp && this.attacker != null
                    && this.m_26150_(this.attacker, TargetingConditions.f_26872_)
                    && TameManager.shouldAttack(this.f_26135_, this.attacker);
        }

        @Override
        public void m_8056_() {
            // The target is set before super.m_8056_ runs.
            this.f_26135_.m_6710_(this.attacker);
            Player owner = TameManager.getOwner(this.f_26135_);
            if (owner != null) {
                this.timestamp = owner.m_21213_();
            }
            super.m_8056_();
        }
    }

    /** Targets whatever the owner last hurt. */
    public static class OwnerHurtTargetGoal extends TargetGoal {
        /**
         * Mirrors OwnerHurtByTargetGoal, keyed on the owner's m_21214_ victim and m_21215_ time
         * instead.
         */
        private LivingEntity victim;
        private int timestamp;

        public OwnerHurtTargetGoal(Mob mob) {
            super(mob, false);
            m_7021_(EnumSet.of(Flag.TARGET));
        }

        @Override
        public boolean m_8036_() {
            if (!TameData.isTamed(this.f_26135_)) {
                return false;
            }
            Player owner = TameManager.getOwner(this.f_26135_);
            if (owner == null) {
                return false;
            }
            this.victim = owner.m_21214_();
            // As in OwnerHurtByTargetGoal, a repeated value of m_21215_ does not retarget the same
            // victim.
            return owner.m_21215_() != this.timestamp && this.victim != null
                    && this.m_26150_(this.victim, TargetingConditions.f_26872_)
                    && TameManager.shouldAttack(this.f_26135_, this.victim);
        }

        @Override
        public void m_8056_() {
            this.f_26135_.m_6710_(this.victim);
            Player owner = TameManager.getOwner(this.f_26135_);
            if (owner != null) {
                this.timestamp = owner.m_21215_();
            }
            super.m_8056_();
        }
    }

    /** Targets nearby hostile mobs while tamed. */
    public static class DefendNearbyGoal extends NearestAttackableTargetGoal<LivingEntity> {
        public DefendNearbyGoal(Mob mob) {
            // The filter keeps only Enemy instances that TameManager.shouldAttack allows for this
            // mob.
            super(mob, LivingEntity.class, 10, true, false,
                    e -> e instanceof Enemy && TameManager.shouldAttack(mob, e));
        }

        @Override
        public boolean m_8036_() {
            // The tamed check comes first, so untamed mobs never run the nearby search.
            return TameData.isTamed(this.f_26135_) && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            // A mob that stops being tamed drops this target on the next check.
            return TameData.isTamed(this.f_26135_) && super.m_8045_();
        }
    }

    private TameGoals() {
    }
}
