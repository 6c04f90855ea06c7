/*
 * Pairs a channel adapter with the basic, SMS pay and community adapters it creates. They are
 * built once in createChannelModel and only read afterwards. Any of the three may be null, because
 * the base channel's create methods return null and subclasses override only some of them.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;

import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

/**
 * A channel adapter with the adapters it creates.
 */
public class YgChannelAdapterModel {

	private YgChannelAdapterBase mChannelAdapter;
	private YgBasicAdapterBase mBasicAdapter;
	private YgSmsPayAdapterBase mSmsPayAdapter;
	private YgCommunityAdapterBase mCommunityAdapter;

	/**
	 * Returns null when the channel is not supported.
	 */
	public static YgChannelAdapterModel createChannelModel(Context context, int channelId) {
		// The factory decides which ids are supported. An id it has no adapter for, such as
		// CHANNEL_ID_unicom in the tests, gives null here and so no model.
		YgChannelAdapterBase channelAdapter = YgChannelAdapterFactory.getInstance()
				.getChannelAdapter(channelId);
		if (channelAdapter == null)
			return null;

		YgChannelAdapterModel model = new YgChannelAdapterModel();
		model.mChannelAdapter = channelAdapter;
		// Each create method is called once per model, so the same adapter instances are returned
		// for as long as the model is kept.
		model.mBasicAdapter = channelAdapter.createBasicAdapter(context);
		model.mSmsPayAdapter = channelAdapter.createSmsPayAdapter(context);
		model.mCommunityAdapter = channelAdapter.createCommunityAdapter(context);
		return model;
	}

	private YgChannelAdapterModel() {
	}

	public YgChannelAdapterBase getChannelAdapter() {
		return mChannelAdapter;
	}

	public YgBasicAdapterBase getBasicAdapter() {
		return mBasicAdapter;
	}

	public YgSmsPayAdapterBase getSmsPayAdapter() {
		return mSmsPayAdapter;
	}

	public YgCommunityAdapterBase getCommunityAdapter() {
		return mCommunityAdapter;
	}
}
