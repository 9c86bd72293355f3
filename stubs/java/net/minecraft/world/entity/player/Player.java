// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    /** Every message shown to this player. */
    public final List<Component> messages = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    @Override public Component m_5446_() { return Component.m_237113_(name); }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity e = new ItemEntity(m_9236_(), stack.m_41777_());
        e.setPos(m_20185_(), m_20188_() - 0.3, m_20189_());
        m_9236_().m_7967_(e);
        return e;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
        System.out.println("[" + name + " sees] " + message.getString());
    }

    /** Right click on an entity: Forge's EntityInteract first; its cancellation result answers. */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract e = new PlayerInteractEvent.EntityInteract(this, hand, target);
        // When not cancelled this gives PASS at once, while Minecraft goes on to the target's own
        // and the held item's interaction.
        return MinecraftForge.EVENT_BUS.post(e) ? e.getCancellationResult() : InteractionResult.PASS;
    }

    public void attack(Entity target) {
        // Damage is a fixed 1.0 here, while Minecraft's attack uses the attack damage attribute,
        // enchantments and critical hits.
        if (target instanceof LivingEntity le && le.hurt(new DamageSource("minecraft:player_attack", this), 1.0F)) {
            setLastHurtMob(le);
        }
    }
}
