package com.drateno.sdk.game.umeng;

import android.content.Context;

import standin.OnlineConfigService;

/**
 * Online parameters of the game.
 */
public class YgOnlineConfig {

	private static YgOnlineConfig mInstance;

	public static YgOnlineConfig getInstance() {
		if (mInstance == null)
			mInstance = new YgOnlineConfig();
		return mInstance;
	}

	private YgOnlineConfig() {
	}

	/**
	 * The value of an online parameter; "" when it is unset.
	 */
	public String getOnlineConfigInfo(Context context, String key) {
		return OnlineConfigService.getConfigParams(context, key);
	}
}
