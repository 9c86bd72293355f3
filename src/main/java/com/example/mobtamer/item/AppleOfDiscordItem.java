package com.example.mobtamer.item;

import net.minecraft.world.item.Item;

/**
 * Apple of Discord.
 *
 * Taming is handled in ModEvents.onInteract: right-click an untamed mob to make it yours.
 * The item itself adds nothing.
 */
public class AppleOfDiscordItem extends Item {

	/**
	 * Stack size and fire resistance come only from the properties passed in here.
	 */
	public AppleOfDiscordItem(Properties properties) {
		super(properties);
	}
}
