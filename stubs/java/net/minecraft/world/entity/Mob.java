// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final LookControl lookControl = new LookControl();
    private final MoveControl moveControl = new MoveControl(this);
    private final PathNavigation navigation = createNavigation();
    private final Sensing sensing = new Sensing(this);
    private final Brain<?> brain = new Brain<>();
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected PathNavigation createNavigation() { return new PathNavigation(this); }
    protected void registerGoals() {}

    public LivingEntity m_5448_() { return target; }
    /** Posts LivingChangeTargetEvent; a cancelled event keeps the old target. */
    public void m_6710_(LivingEntity t) {
        LivingChangeTargetEvent e = new LivingChangeTargetEvent(this, t);
        if (!MinecraftForge.EVENT_BUS.post(e)) {
            target = e.getNewTarget();
        }
    }
    public void m_21530_() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }
    /** Drop chances only matter to loot, which the stand-in has not. */
    public void m_21409_(EquipmentSlot slot, float chance) {}
    /** Nothing is leashed in the stand-in. */
    public boolean m_21523_() { return false; }
    public void m_21455_(boolean sendPacket, boolean dropLead) {}
    public LookControl m_21563_() { return lookControl; }
    public MoveControl m_21566_() { return moveControl; }
    public PathNavigation m_21573_() { return navigation; }
    public Sensing m_21574_() { return sensing; }
    public Brain<?> m_6274_() { return brain; }
    public int m_8132_() { return 40; }

    @Override
    public boolean m_7327_(Entity t) {
        boolean hit = t instanceof LivingEntity le
                && le.hurt(new DamageSource("minecraft:mob_attack", this), (float) m_21204_().getValue(Attributes.f_22281_));
        if (hit) {
            setLastHurtMob(t);
        }
        return hit;
    }

    @Override
    protected void aiStep() {
        if (!m_9236_().f_46443_) {
            // Unlike Minecraft, both selectors run full goal selection every tick rather than
            // every other tick, and sensing and the look control are never ticked.
            f_21346_.tick();
            f_21345_.tick();
            navigation.tick();
            moveControl.tick();
        }
    }

    @Override
    protected void saveData(CompoundTag tag) {
        super.saveData(tag);
        tag.m_128405_("PersistenceRequired", persistenceRequired ? 1 : 0);
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        persistenceRequired = tag.m_128451_("PersistenceRequired") == 1;
    }
}
