package com.drateno.sdk.game;

import android.content.Context;

import com.share.android.utils.RR;
import com.share.utils.PropertiesUtils;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;

import java.util.Properties;

public class YgBuild {

	/**
	 * The publish channel named in the common config; null when it cannot be read.
	 */
	public static String getPublishChannelName(Context context) {
		Properties properties = getCommonConfig(context);
		if (properties == null)
			return null;
		return properties.getProperty("publishChannelName");
	}

	/**
	 * The SDK's common config; null when it cannot be read.
	 */
	static Properties getCommonConfig(Context context) {
		return PropertiesUtils.getPropertiesFromRaw(context, RR.raw(context, "drateno_4_game_common_config"));
	}

	/**
	 * The name of the current pay channel.
	 */
	public static String getChannelName(Context context) {
		return YgChannelAdapterFactory.getInstance().getPayChannelName(context);
	}
}
