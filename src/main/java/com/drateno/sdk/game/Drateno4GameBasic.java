package com.drateno.sdk.game;

import android.app.Activity;
import android.content.Context;

import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;
import com.drateno.sdk.game.instance.manage.YgInstanceManage;

/**
 * Entry of the SDK: hands the game's life cycle on to the current channel's basic adapter.
 */
public class Drateno4GameBasic {

	private static Drateno4GameBasic mInstance;

	private Activity mCurrentActivity;

	public interface Drateno4GameExitListener {
		void onConfirmExit();

		void onCancelExit();
	}

	public static Drateno4GameBasic getInstance() {
		if (mInstance == null)
			mInstance = new Drateno4GameBasic();
		return mInstance;
	}

	private Drateno4GameBasic() {
	}

	public String getPublishChannelName(Context context) {
		return YgBuild.getPublishChannelName(context);
	}

	public void init(Activity activity) {
		mCurrentActivity = activity;
		YgBasicAdapterBase basicAdapter = getCurBasicAdapter();
		if (basicAdapter != null) {
			basicAdapter.init(activity);
		}
	}

	public void onResume(Activity activity) {
		YgBasicAdapterBase basicAdapter = getCurBasicAdapter();
		if (basicAdapter != null) {
			basicAdapter.onResume(activity);
		}
	}

	public void onPause() {
		YgBasicAdapterBase basicAdapter = getCurBasicAdapter();
		if (basicAdapter != null) {
			basicAdapter.onPause();
		}
	}

	/**
	 * Destroys the channels' basic adapters, then every instance registered for management.
	 */
	public void destroy() {
		YgChannelAdapterFactory.getInstance().destroyChannel();
		YgInstanceManage.getInstance().destroyAllInstance();
	}

	public Activity getCurrentActivity() {
		return mCurrentActivity;
	}

	/**
	 * The current channel's basic adapter; null for a channel that has none.
	 */
	public YgBasicAdapterBase getCurBasicAdapter() {
		return YgChannelAdapterFactory.getInstance().getBasicAdapter(
				Drateno4GameApplication.getContext());
	}
}
