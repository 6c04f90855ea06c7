/*
 * Passes SMS payment results from the WebNet SDK to a listener set by the caller, and records
 * first-time purchases in shared preferences with the channel name. init registers the result
 * callback. onResume points the SDK at the current activity and destroy releases it, both only
 * when SMS pay is supported.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;

import com.share.android.utils.YoSharedPreferences;
import com.tencent.webnet.WebNetEvent;
import com.tencent.webnet.WebNetInterface;
import com.drateno.sdk.game.YgBuild;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import org.json.JSONException;
import org.json.JSONObject;

public class YgBasicAdapterTencent extends YgBasicAdapterBase {
	/**
	 * Must be set through setSmsPayListener before any SMS result arrives, because SendSMSCB calls
	 * it without a null check.
	 */
	private Drateno4GameSmsPayListener listener;
	@Override
	public void init(final Activity activity) {
		super.init(activity);
		final String channelName = YgBuild.getChannelName(activity);
		WebNetInterface.Init(activity, new WebNetEvent() {
			@Deprecated
			public boolean SyncMicBlogCB(final int nRet, final String szArg) {
				return false;
			}

			public boolean SendSMSCB(final int nRet, final String szArg) {
				String productId = null;
				boolean isRepeated = false;
				try {
					// On malformed JSON, productId stays null and isRepeated stays false, yet the
					// result code is still handled below.
					JSONObject extendJson = new JSONObject(szArg);
					if (extendJson != null) {
						productId = extendJson.optString("arg1_string");
						isRepeated = extendJson.optBoolean("arg2_boolean");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				switch (nRet) {
				// Only code 1040 counts as success; every other result code is reported as a
				// failure.
				case 1040:// send sms success
					listener.onSuccess();
					// A repeated purchase is not written again. A first one stores "true" for the
					// product id from arg1_string, together with the channel name.
					if (!isRepeated) {
						YoSharedPreferences.setSharedPre(activity, channelName, productId, "true");
					}

					break;
				default:
					listener.onFailed();
					break;
				}

				return true;
			}
		});
	}

	public void setSmsPayListener(final Drateno4GameSmsPayListener listener) {
		this.listener = listener;
	}

	@Override
	public void destroy() {
		if (isSupportSmsPay()) {
			WebNetInterface.Destroy();
		}
	}

	@Override
	public void onResume(final Activity activity) {

		if (isSupportSmsPay()) {
			WebNetInterface.SetCurActivity(activity);
		}
	}

	@Override
	public void onPause() {

	}
}
