// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** A flat world: solid ground below y=0, air above, unless a block was set. */
public class Level implements BlockGetter {
    public final boolean f_46443_;
    /** Time of day in ticks (0-23999); day is below 12000. */
    public long dayTime = 1000;
    public boolean mobGriefing = true;
    /** Sounds, particles and entity events, as they were played. */
    public final List<String> log = new ArrayList<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private long gameTime;

    /**
     * Minecraft's Level is abstract and needs dimension, registry and profiler arguments, while
     * this one takes only the side flag.
     */
    public Level(boolean clientSide) { f_46443_ = clientSide; }

    @Override
    public BlockState m_8055_(BlockPos p) {
        return blocks.getOrDefault(p, (p.m_123342_() < 0 ? Blocks.STONE : Blocks.AIR).defaultBlockState());
    }
    @Override
    public FluidState m_6425_(BlockPos p) { return m_8055_(p).getFluidState(); }
    public void setBlock(BlockPos p, Block b) { blocks.put(p, b.defaultBlockState()); }
    public boolean m_45527_(BlockPos p) {
        return blocks.entrySet().stream().noneMatch(e -> e.getKey().m_123341_() == p.m_123341_() && e.getKey().m_123343_() == p.m_123343_()
                && e.getKey().m_123342_() > p.m_123342_() && e.getValue() != Blocks.AIR.defaultBlockState());
    }
    /** Blocks only: no solid block inside the box. */
    public boolean m_45756_(Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    if (!m_8055_(p).m_60812_(this, p).m_83281_()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    public boolean m_46461_() { return dayTime % 24000 < 12000; }
    public long m_46467_() { return gameTime; }
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { log.add("sound " + sound); }
    public void m_7605_(Entity e, byte event) { log.add("entity event " + event); }

    public Player m_46003_(UUID id) {
        return entities.values().stream().filter(e -> e instanceof Player && e.m_20148_().equals(id)).map(e -> (Player) e).findFirst().orElse(null);
    }
    public List<Entity> getEntities() { return new ArrayList<>(entities.values()); }

    /** Posts EntityJoinLevelEvent (cancelled: not added), then StartTracking for the server players. */
    public boolean m_7967_(Entity e) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) {
            return false;
        }
        entities.put(e.m_19879_(), e);
        // StartTracking fires at once for every server player pair here, with no range check,
        // while Minecraft fires it when an entity comes within tracking distance.
        if (this instanceof ServerLevel) {
            for (Entity other : getEntities()) {
                if (other instanceof ServerPlayer p && other != e) {
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(p, e));
                }
                if (e instanceof ServerPlayer p && other != e) {
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(p, other));
                }
            }
        }
        return true;
    }
    public void removeEntity(Entity e) {
        if (entities.remove(e.m_19879_()) != null) {
            MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(e, this));
        }
    }

    /**
     * Forge fires LevelTickEvent from the server loop around ServerLevel.tick, while here tick
     * itself fires both phases and ticks every entity.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        dayTime++;
        for (Entity e : getEntities()) {
            if (!e.isRemoved()) {
                e.f_19797_++;
                e.tick();
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
