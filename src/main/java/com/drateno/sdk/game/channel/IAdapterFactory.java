/*
 * The lookups a factory offers for the current channel's basic, SMS pay and community adapters,
 * each given a context.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;

import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

public interface IAdapterFactory {
	YgBasicAdapterBase getBasicAdapter(Context context);

	YgSmsPayAdapterBase getSmsPayAdapter(Context context);

	YgCommunityAdapterBase getCommunityAdapter(Context context);
}
