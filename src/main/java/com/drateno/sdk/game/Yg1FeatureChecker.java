/*
 * Reads the supportSmsPay and supportCommunity switches from the common config once, on the first
 * getInstance call, and serves them from then on. The context passed to later calls is ignored,
 * and an unreadable config leaves both switches false.
 */
package com.drateno.sdk.game;

import android.content.Context;

import java.util.Properties;

/**
 * The features switched on in the common config.
 */
public class Yg1FeatureChecker {

	private static Yg1FeatureChecker mInstance;

	private boolean mSupportSmsPay;
	private boolean mSupportCommunity;

	public static Yg1FeatureChecker getInstance(Context context) {
		if (mInstance == null)
			mInstance = new Yg1FeatureChecker(context);
		return mInstance;
	}

	private Yg1FeatureChecker(Context context) {
		Properties properties = YgBuild.getCommonConfig(context);
		if (properties != null) {
			// parseBoolean gives true only for "true" in any letter case, so a missing key, which
			// is null, reads as false.
			mSupportSmsPay = Boolean.parseBoolean(properties.getProperty("supportSmsPay"));
			mSupportCommunity = Boolean.parseBoolean(properties.getProperty("supportCommunity"));
		}
	}

	public boolean isSupportSmsPay() {
		return mSupportSmsPay;
	}

	public boolean isSupportCommuntiy() {
		return mSupportCommunity;
	}
}
