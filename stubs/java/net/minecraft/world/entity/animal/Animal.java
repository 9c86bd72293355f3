// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class Animal extends Mob {
    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }
    /** Nothing breeds in the stand-in. */
    public boolean m_27593_() { return false; }
}
