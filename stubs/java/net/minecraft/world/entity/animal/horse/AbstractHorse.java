// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    private UUID owner;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }

    /**
     * Tamed exactly when an owner is set, whereas Minecraft keeps a separate tamed flag.
     */
    public boolean m_30614_() { return owner != null; }
    public boolean m_30637_(Player player) {
        owner = player.m_20148_();
        return true;
    }
}
