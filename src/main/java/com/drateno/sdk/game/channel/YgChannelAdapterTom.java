/*
 * The tom channel. Its operator id 0 matches any SIM, it ranks by CHANNEL_Priority_tom when
 * unmatched, and it supplies only an SMS pay adapter.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;

import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterTom;

public class YgChannelAdapterTom extends YgChannelAdapterBase {

	@Override
	public String getChannelName() {
		return GAME_CHANNEL_NAME_TOM;
	}

	@Override
	public int getChannelId() {
		return CHANNEL_ID_tom;
	}

	@Override
	public int getNoMatchPriority() {
		return CHANNEL_Priority_tom;
	}

	@Override
	public YgSmsPayAdapterBase createSmsPayAdapter(Context context) {
		return new YgSmsPayAdapterTom();
	}
}
