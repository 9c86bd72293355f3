// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

/** An entity kind with its vanilla size, max health, attack damage (-1: none) and mob type. */
public class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> BY_ID = new HashMap<>();

    public static final EntityType<Player> PLAYER = new EntityType<>("player", null, 0.6F, 1.8F, 20, 1, MobType.UNDEFINED);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", null, 0.25F, 0.25F, 0, -1, MobType.UNDEFINED);
    public static final EntityType<WitherSkull> WITHER_SKULL = new EntityType<>("wither_skull", WitherSkull::new, 0.3125F, 0.3125F, 0, -1, MobType.UNDEFINED);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", Zombie::new, 0.6F, 1.95F, 20, 3, MobType.f_21641_);
    public static final EntityType<Drowned> DROWNED = new EntityType<>("drowned", Drowned::new, 0.6F, 1.95F, 20, 3, MobType.f_21641_);
    public static final EntityType<Skeleton> SKELETON = new EntityType<>("skeleton", Skeleton::new, 0.6F, 1.99F, 20, 2, MobType.f_21641_);
    public static final EntityType<Witch> WITCH = new EntityType<>("witch", Witch::new, 0.6F, 1.95F, 26, 2, MobType.UNDEFINED);
    public static final EntityType<Pillager> PILLAGER = new EntityType<>("pillager", Pillager::new, 0.6F, 1.95F, 24, 5, MobType.UNDEFINED);
    public static final EntityType<WitherBoss> WITHER = new EntityType<>("wither", WitherBoss::new, 0.9F, 3.5F, 300, 2, MobType.f_21641_);
    public static final EntityType<Wolf> WOLF = new EntityType<>("wolf", Wolf::new, 0.6F, 0.85F, 8, 2, MobType.UNDEFINED);
    public static final EntityType<IronGolem> IRON_GOLEM = new EntityType<>("iron_golem", IronGolem::new, 1.4F, 2.7F, 100, 15, MobType.UNDEFINED);
    public static final EntityType<EnderDragon> ENDER_DRAGON = new EntityType<>("ender_dragon", EnderDragon::new, 16F, 8F, 200, -1, MobType.UNDEFINED);

    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;
    final float width, height;
    final double health, attack;
    final MobType mobType;

    private EntityType(String id, BiFunction<EntityType<T>, Level, T> factory, float width, float height,
                       double health, double attack, MobType mobType) {
        this.id = "minecraft:" + id;
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.health = health;
        this.attack = attack;
        this.mobType = mobType;
        BY_ID.put(this.id, this);
    }

    public T create(Level level) { return factory.apply(this, level); }
    public String getDescriptionId() { return "entity." + id.replace(':', '.'); }
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return tag.contains(id); }
    public static ResourceLocation m_20613_(EntityType<?> type) { return new ResourceLocation(type.id); }

    /** A new entity of the tag's "id", loaded from the tag; null for an unknown id. */
    @Nullable
    public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> after) {
        // The id must match exactly, namespace included; the game parses it as a ResourceLocation,
        // so a bare zombie also resolves.
        EntityType<?> type = BY_ID.get(tag.m_128461_("id"));
        // An item gives null too, since ITEM has no factory here, though the game can load item
        // entities.
        if (type == null || type.factory == null) {
            return null;
        }
        // Passengers in the tag are ignored here; the game also loads each one and mounts it.
        Entity e = type.create(level);
        e.load(tag);
        return after.apply(e);
    }
}
