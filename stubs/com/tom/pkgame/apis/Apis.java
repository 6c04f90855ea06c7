/*
 * Stand-in for Tom's pay SDK. Nothing is ever paid here: every payment finishes unpaid.
 */
package com.tom.pkgame.apis;

import android.app.Activity;

public class Apis {

	public static void payUI(Activity activity, int totalFee, String title, String message, OnPayFinish listener,
			int feeId) {
		listener.onPayFinish(false);
	}
}
