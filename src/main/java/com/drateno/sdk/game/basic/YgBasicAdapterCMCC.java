/*
 * Adapts the game's lifecycle to an SMS payment SDK (GameInterface) and a game community SDK
 * (GameCommunity), each switched on by the base class's support checks. init starts whichever SDKs
 * are supported, and takes the community parameters from a bundled XML config. destroy and
 * exitGame shut them down under the same checks. exitGame passes the player's exit choice on
 * through the base class's confirm and cancel helpers.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;

import cn.emagsoftware.gamebilling.api.GameInterface;
import cn.emagsoftware.gamecommunity.api.GameCommunity;

import com.share.android.utils.RR;
import com.share.android.utils.YLog;
import com.share.utils.Xml2Json;
import com.drateno.sdk.game.Drateno4GameBasic;

import org.json.JSONObject;

public class YgBasicAdapterCMCC extends YgBasicAdapterBase {
	private static final String TAG = "YgBasicAdapterCMCC";

	@Override
	public void init(final Activity activity) {
		super.init(activity);

		// 话费支付SDK
		if (isSupportSmsPay()) {
			GameInterface.initializeApp(activity);
		}

		// 社区
		if (isSupportCommuntiy()) {
			initCommunitySDK(activity);
		}
	}

	private void initCommunitySDK(final Activity activity) {
		// The config root's child elements become JSON keys mapped to their attributes, so
		// init_params here holds that element's attributes. A null result, from an unreadable or
		// unparsable config, skips community setup without any log.
		final JSONObject json = Xml2Json.getJsonFromXml(activity, RR.raw(activity, "drateno_4_game_community_config_cmcc"));
		if (json != null) {
			final JSONObject initParams = json.optJSONObject("init_params");
			if (initParams == null) {
				YLog.e(TAG, "init_params not find");
				return;
			}

			// 初始化参数
			String key = "appName";
			String template = "%s is null";
			String appName = initParams.optString(key);
			// A missing attribute is only logged, and initialisation still goes ahead with an
			// empty value; the three checks below work the same way.
			if (appName == null || appName.length() < 1) {
				YLog.e(TAG, String.format(template, key));
			}

			key = "key";
			String appKey = initParams.optString(key);
			if (appKey == null || appKey.length() < 1) {
				YLog.e(TAG, String.format(template, key));
			}

			key = "secret";
			String secret = initParams.optString(key);
			if (secret == null || secret.length() < 1) {
				YLog.e(TAG, String.format(template, key));
			}

			key = "appId";
			String appId = initParams.optString(key);
			if (appId == null || appId.length() < 1) {
				YLog.e(TAG, String.format(template, key));
			}

			String packageName = initParams.optString("packageName");
			// Unlike the other fields, packageName falls back to the app's own package, for
			// example when the element has no packageName attribute.
			if (packageName == null || packageName.length() < 1) {
				packageName = activity.getPackageName();
			}

			GameCommunity.initializeSDK(activity, appName, appKey, secret, appId, packageName);
		}
	}

	@Override
	public void onResume(final Activity activity) {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void destroy() {
		// 社区销毁
		if (isSupportCommuntiy()) {
			GameCommunity.clearChallengeState();
		}
	}

	@Override
	public void exitGame(final Activity activity, final Drateno4GameBasic.Drateno4GameExitListener listener) {
		// 话费支付
		if (isSupportSmsPay()) {
			// The payment SDK's exit dialog tells the listener to confirm or cancel.
			GameInterface.exit(new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					YgBasicAdapterCMCC.this.onGameConfirmExit(listener);
				}

				@Override
				public void onCancelExit() {
					YgBasicAdapterCMCC.this.onGameCancleExit(listener);
				}
			});
		}

		// 社区退出
		if (isSupportCommuntiy()) {
			// Community exit runs whether or not payment support is on.
			GameCommunity.exit();
		}

		// Without the payment exit dialog, the exit is confirmed at once.
		if (!isSupportSmsPay()) {
			onGameConfirmExit(listener);
		}
	}
}
