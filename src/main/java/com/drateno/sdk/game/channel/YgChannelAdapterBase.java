package com.drateno.sdk.game.channel;

import android.content.Context;

import com.share.utils.OperatorUtils;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

/**
 * A pay channel. Subclasses are loaded by name from channelClassNames, so each keeps a public
 * constructor without arguments.
 */
public abstract class YgChannelAdapterBase implements YgIChannelConst {

	public abstract String getChannelName();

	public abstract int getChannelId();

	/**
	 * The channel id of the operator whose SIM this channel needs; 0 for any operator.
	 */
	public int getIdOfOperator() {
		return 0;
	}

	public int getNoMatchPriority() {
		return CHANNEL_Priority_other;
	}

	public boolean isMatchedOperator(Context context) {
		int operatorId = getIdOfOperator();
		return operatorId == 0 || operatorId == OperatorUtils.getOperatorChannelId(context);
	}

	public YgBasicAdapterBase createBasicAdapter(Context context) {
		return null;
	}

	public YgSmsPayAdapterBase createSmsPayAdapter(Context context) {
		return null;
	}

	public YgCommunityAdapterBase createCommunityAdapter(Context context) {
		return null;
	}
}
