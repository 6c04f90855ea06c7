/*
 * Base for a channel's life-cycle adapter. init stores the activity, subclasses implement resume,
 * pause and destroy, and the feature switches come from Yg1FeatureChecker through the application
 * context. exitGame confirms at once unless a subclass overrides it with its own exit page. The
 * two exit helpers skip the call when the listener is null.
 */
package com.drateno.sdk.game.basic;

import android.app.Activity;

import com.drateno.sdk.game.Drateno4GameApplication;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.Yg1FeatureChecker;

/**
 * A channel's hooks into the game's life cycle and exit.
 */
public abstract class YgBasicAdapterBase {

	/**
	 * Set by init and null until init runs, so subclasses that read it earlier get null.
	 */
	protected Activity mActivity;

	public void init(final Activity activity) {
		mActivity = activity;
	}

	public abstract void onResume(final Activity activity);

	public abstract void onPause();

	public abstract void destroy();

	/**
	 * Channels without an exit page confirm at once.
	 */
	public void exitGame(final Activity activity, final Drateno4GameBasic.Drateno4GameExitListener listener) {
		onGameConfirmExit(listener);
	}

	public boolean isSupportSmsPay() {
		return Yg1FeatureChecker.getInstance(Drateno4GameApplication.getContext()).isSupportSmsPay();
	}

	public boolean isSupportCommuntiy() {
		return Yg1FeatureChecker.getInstance(Drateno4GameApplication.getContext()).isSupportCommuntiy();
	}

	protected void onGameConfirmExit(final Drateno4GameBasic.Drateno4GameExitListener listener) {
		if (listener != null) {
			listener.onConfirmExit();
		}
	}

	protected void onGameCancleExit(final Drateno4GameBasic.Drateno4GameExitListener listener) {
		if (listener != null) {
			listener.onCancelExit();
		}
	}
}
