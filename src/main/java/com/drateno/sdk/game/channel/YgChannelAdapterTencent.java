/*
 * The tencent channel. It keeps the base's operator id 0, so isMatchedOperator is true with any
 * SIM or with none. It supplies basic and SMS pay adapters but no community adapter, and it ranks
 * by CHANNEL_Priority_tencent.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;

import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.basic.YgBasicAdapterTencent;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterTencent;

public class YgChannelAdapterTencent extends YgChannelAdapterBase {

	@Override
	public String getChannelName() {
		return GAME_CHANNEL_NAME_TENCENT;
	}

	@Override
	public int getChannelId() {
		return CHANNEL_ID_tencent;
	}

	@Override
	public int getNoMatchPriority() {
		return CHANNEL_Priority_tencent;
	}

	@Override
	public YgBasicAdapterBase createBasicAdapter(Context context) {
		return new YgBasicAdapterTencent();
	}

	@Override
	public YgSmsPayAdapterBase createSmsPayAdapter(Context context) {
		return new YgSmsPayAdapterTencent();
	}
}
