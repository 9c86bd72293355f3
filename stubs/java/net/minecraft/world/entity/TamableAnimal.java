// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    /**
     * Tame exactly when an owner is set, whereas Minecraft keeps a separate tame flag.
     */
    public boolean m_21824_() { return owner != null; }
    public void m_21828_(Player player) { owner = player.m_20148_(); }
    public UUID getOwnerUUID() { return owner; }
    /** Nothing sits in the stand-in. */
    public void m_21839_(boolean sit) {}
}
