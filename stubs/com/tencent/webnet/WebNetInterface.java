/*
 * Stand-in for Tencent's pay SDK. Nothing is ever paid here: every billing reports a failure code
 * to the event given to Init.
 */
package com.tencent.webnet;

import android.app.Activity;

public class WebNetInterface {

	public static final int SMS_FAILED = -1;

	private static WebNetEvent sEvent;

	public static void Init(Activity activity, WebNetEvent event) {
		sEvent = event;
		System.out.println("WebNetInterface.Init " + activity.getPackageName());
	}

	public static void SetCurActivity(Activity activity) {
		// No pay page is open here to move to the new activity.
	}

	public static void Destroy() {
		sEvent = null;
		System.out.println("WebNetInterface.Destroy");
	}

	public static void SMSBillingPoint(int billingPoint, String extend) {
		if (sEvent != null) {
			sEvent.SendSMSCB(SMS_FAILED, extend);
		}
	}

	public static PreSMSReturn PreSMSBillingPoint(int billingPoint) {
		PreSMSReturn preSMSReturn = new PreSMSReturn();
		preSMSReturn.m_contents = "计费点" + billingPoint;
		return preSMSReturn;
	}
}
