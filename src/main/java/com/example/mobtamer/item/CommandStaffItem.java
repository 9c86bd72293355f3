/*
 * A command staff item that only adds three gray tooltip lines; its clicks on owned mobs (cycle
 * the mode, or release the mob while sneaking) are handled in ModEvents.onInteract.
 */
package com.example.mobtamer.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * 命令法杖。
 *
 * 交互在 ModEvents.onInteract 中处理：对自己驯服的怪物右键切换命令模式，潜行右键将其放生。
 * 该物品本身只提供提示文本。
 */
public class CommandStaffItem extends Item {

	public CommandStaffItem(Properties properties) {
		super(properties);
	}

	/**
	 * Adds the tip1, tip2 and tip3 keys in that order, whatever the stack, level or flag.
	 */
	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237115_("item.mobtamer.command_staff.tip1").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237115_("item.mobtamer.command_staff.tip2").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237115_("item.mobtamer.command_staff.tip3").m_130940_(ChatFormatting.GRAY));
	}
}
