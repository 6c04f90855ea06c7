/*
 * The telecom channel. It matches only a SIM of its own operator id, supplies just an SMS pay
 * adapter, and keeps the base's CHANNEL_Priority_other when unmatched.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;

import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterTelecom;

public class YgChannelAdapterTelecom extends YgChannelAdapterBase {

	@Override
	public String getChannelName() {
		return GAME_CHANNEL_NAME_TELECOM;
	}

	@Override
	public int getChannelId() {
		return CHANNEL_ID_telecom;
	}

	@Override
	public int getIdOfOperator() {
		return CHANNEL_ID_telecom;
	}

	@Override
	public YgSmsPayAdapterBase createSmsPayAdapter(Context context) {
		return new YgSmsPayAdapterTelecom();
	}
}
