/*
 * An item that holds one tamed mob in its stack tag and puts it back into the world next to a
 * clicked block. ModEvents.onInteract calls store after the owner checks; store writes the mob's
 * full save data plus its type, name and health under five keys, then removes the mob. m_6225_
 * rebuilds an entity from a copy of that data beside the clicked face and deletes the keys only
 * once the spawn has gone through. isFilled, which tests for the StoredMob key alone, drives the
 * m_5812_ override, the tooltip and the orb-full refusal in onInteract.
 */
package com.example.mobtamer.item;

import com.example.mobtamer.TameData;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * 宠物球：收纳自己驯服的怪物。
 *
 * 对自己驯服的怪物右键：怪物的全部数据、名字和血量存入球中。满球右键方块：怪物在点击面旁放出
 * （数据里的 UUID 已剔除，放出为全新生物）。满球不能再收纳其他怪物。
 */
public class PetOrbItem extends Item {

	/**
	 * store writes all five keys and a release removes them, but only STORED decides whether the
	 * orb counts as filled.
	 */
	private static final String STORED = "StoredMob";
	private static final String TYPE = "StoredType";
	private static final String NAME = "StoredName";
	private static final String HEALTH = "StoredHealth";
	private static final String MAX_HEALTH = "StoredMaxHealth";

	public PetOrbItem(Properties properties) {
		super(properties);
	}

	/** 是否装着一只怪物。 */
	public static boolean isFilled(ItemStack orb) {
		// The first test guards the tag read, so a stack with no tag reads as empty.
		return orb.m_41782_() && orb.m_41783_().m_128441_(STORED);
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		return isFilled(stack);
	}

	/** 把一只怪物装进空宠物球。调用方须已确认主人与所有权；成功返回 true。 */
	public static boolean store(Player player, Mob mob, ItemStack orb) {
		mob.m_8127_(); // 离开坐骑
		mob.m_20153_(); // 卸下乘客
		if (mob.m_21523_()) {
			mob.m_21455_(true, false); // 解开拴绳，不掉落拴绳物品
		}
		CompoundTag data = new CompoundTag();
		if (!mob.m_20223_(data)) { // 已移除的实体不保存
			return false;
		}
		// Type, name and health are kept beside the raw data so the tooltip can show them without
		// building an entity.
		CompoundTag tag = orb.m_41784_();
		tag.m_128365_(STORED, data);
		tag.m_128359_(TYPE, EntityType.m_20613_(mob.m_6095_()).toString());
		// The name is stored as serialized text and parsed back in the tooltip.
		tag.m_128359_(NAME, Component.Serializer.m_130703_(mob.m_5446_()));
		tag.m_128350_(HEALTH, mob.m_21223_());
		tag.m_128350_(MAX_HEALTH, mob.m_21233_());

		Level level = mob.m_9236_();
		if (level instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_123760_, mob.m_20185_(), mob.m_20186_() + mob.m_20206_() / 2.0,
					mob.m_20189_(), 30, 0.4, 0.5, 0.4, 0.3);
		}
		level.m_5594_(null, mob.m_20183_(), SoundEvents.f_11852_, SoundSource.NEUTRAL, 0.7f, 1.4f);
		// 直接移除，不掉落物品：装备已随数据存入球中
		mob.m_146870_();
		return true;
	}

	@Override
	public InteractionResult m_6225_(UseOnContext ctx) {
		ItemStack orb = ctx.m_43722_();
		Player player = ctx.m_43723_();
		// PASS lets other handling run for an empty orb or a use with no player.
		if (!isFilled(orb) || player == null) {
			return InteractionResult.PASS;
		}
		Level level = ctx.m_43725_();
		// The client only reports success; the entity is created on the server.
		if (level.f_46443_) {
			return InteractionResult.SUCCESS;
		}
		CompoundTag data = orb.m_41783_().m_128469_(STORED).m_6426_();
		data.m_128473_("UUID"); // 新生怪物，避免 UUID 冲突
		// The mob appears in the block next to the clicked one on the clicked face, so clicking
		// the top of a block at y 64 gives y 65; its rotation is the player's m_146908_ plus 180,
		// so 90 becomes 270.
		BlockPos target = ctx.m_8083_().m_121945_(ctx.m_43719_());
		Vec3 pos = Vec3.m_82539_(target);
		Entity entity = EntityType.m_20645_(data, level, e -> {
			e.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, player.m_146908_() + 180.0f, 0.0f);
			return e;
		});
		// Each FAIL return comes before the stored keys are removed, so the orb keeps the mob.
		if (entity == null) {
			return InteractionResult.FAIL;
		}
		// 放出位置被占据时不放出
		if (!level.m_45756_(entity, entity.m_20191_())) {
			player.m_5661_(Component.m_237115_("message.mobtamer.orb_no_space"), true);
			return InteractionResult.FAIL;
		}
		// Only a mob that is still tamed after loading gets a patrol center.
		if (entity instanceof Mob mob && TameData.isTamed(mob)) {
			TameData.setPatrolCenter(mob, target); // 巡逻中心设为放出位置
		}
		level.m_7967_(entity);
		if (level instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_123748_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 12,
					0.4, 0.5, 0.4, 0.02);
		}
		level.m_5594_(null, target, SoundEvents.f_11852_, SoundSource.NEUTRAL, 0.7f, 0.9f);
		player.m_5661_(Component.m_237110_("message.mobtamer.orb_out", entity.m_5446_()), true);

		// The five keys are removed only after the mob is in the level, so a failed release above
		// never empties the orb.
		CompoundTag tag = orb.m_41783_();
		tag.m_128473_(STORED);
		tag.m_128473_(TYPE);
		tag.m_128473_(NAME);
		tag.m_128473_(HEALTH);
		tag.m_128473_(MAX_HEALTH);
		if (tag.m_128456_()) {
			orb.m_41751_(null); // 标签已空时移除，物品恢复为空球
		}
		// CONSUME is the server's result for a successful release.
		return InteractionResult.CONSUME;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		// If the stored name does not parse, the stored type id is shown instead; health is
		// rounded, so 19.6 of 20.0 shows 20 and 20.
		if (isFilled(stack)) {
			CompoundTag tag = stack.m_41783_();
			Component name = Component.Serializer.m_130701_(tag.m_128461_(NAME));
			tooltip.add(Component.m_237110_("item.mobtamer.pet_orb.contains",
					name == null ? Component.m_237113_(tag.m_128461_(TYPE)) : name)
					.m_130940_(ChatFormatting.AQUA));
			tooltip.add(Component.m_237110_("item.mobtamer.pet_orb.health",
					Math.round(tag.m_128457_(HEALTH)), Math.round(tag.m_128457_(MAX_HEALTH)))
					.m_130940_(ChatFormatting.GRAY));
			tooltip.add(Component.m_237115_("item.mobtamer.pet_orb.tip_release").m_130940_(ChatFormatting.GRAY));
		} else {
			tooltip.add(Component.m_237115_("item.mobtamer.pet_orb.tip_store").m_130940_(ChatFormatting.GRAY));
			tooltip.add(Component.m_237115_("item.mobtamer.pet_orb.tip_release").m_130940_(ChatFormatting.GRAY));
		}
	}
}
