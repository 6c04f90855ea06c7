/*
 * Stand-in for China Telecom's SMS pay SDK. Nothing is ever paid here: no fee is recorded as paid
 * and every billing fails.
 */
package cn.game189.sms;

import android.app.Activity;

public class SMS {

	public static final int SMS_FAILED = -1;

	/**
	 * Returns true when the fee was paid before; otherwise bills and reports to the listener.
	 */
	public static boolean checkFee(String feeName, Activity activity, SMSListener listener, String feeCode,
			String tip, String okTip) {
		listener.smsFail(feeName, SMS_FAILED);
		return false;
	}
}
