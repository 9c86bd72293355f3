// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

/** A damage type id ("minecraft:mob_attack", "minecraft:out_of_world"...) and the entity behind it. */
public class DamageSource {
    private final String type;
    private final Entity entity;

    public DamageSource(String type, @Nullable Entity entity) { this.type = type; this.entity = entity; }
    public boolean m_269533_(TagKey<DamageType> tag) { return tag.contains(type); }
    @Nullable public Entity m_7639_() { return entity; }
}
