/*
 * The cmcc channel. It matches only a SIM whose operator channel id equals CHANNEL_ID_cmcc, and it
 * ranks by CHANNEL_Priority_cmcc when nothing matches. It creates a basic adapter, a community
 * adapter and an SMS pay adapter.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;

import com.drateno.sdk.game.YgBuild;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.basic.YgBasicAdapterCMCC;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterCMCC;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBaidu;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterCMCC;

public class YgChannelAdapterCmcc extends YgChannelAdapterBase {

	@Override
	public String getChannelName() {
		return GAME_CHANNEL_NAME_CMCC;
	}

	@Override
	public int getChannelId() {
		return CHANNEL_ID_cmcc;
	}

	@Override
	public int getIdOfOperator() {
		return CHANNEL_ID_cmcc;
	}

	@Override
	public int getNoMatchPriority() {
		return CHANNEL_Priority_cmcc;
	}

	@Override
	public YgBasicAdapterBase createBasicAdapter(Context context) {
		return new YgBasicAdapterCMCC();
	}

	/**
	 * The baidu publish channel bills with its own config.
	 */
	@Override
	public YgSmsPayAdapterBase createSmsPayAdapter(Context context) {
		// Putting the constant first keeps a null publish name, which comes from an unreadable
		// config, from throwing. In that case the CMCC adapter is created.
		if (GAME_CHANNEL_NAME_BAIDU.equals(YgBuild.getPublishChannelName(context))) {
			return new YgSmsPayAdapterBaidu();
		}
		return new YgSmsPayAdapterCMCC();
	}

	@Override
	public YgCommunityAdapterBase createCommunityAdapter(Context context) {
		return new YgCommunityAdapterCMCC();
	}
}
