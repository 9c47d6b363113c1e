/*
 * Keys of ChatSettings.settingsCache, one for each cached setting or list.
 */
package com.torvano.benben380;

enum SettingKey {
	VibrateAndPlayToneOn,
	/**
	 * 震动
	 */
	VibrateOn,
	PlayToneOn,
	/**
	 * 扬声器
	 */
	SpakerOn,DisabledGroups,DisabledIds;
}
