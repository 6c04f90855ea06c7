package com.welrivel.wdj.SkiSafari;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game as its hosts do: Android starts the activity (with the SIM of -Dsim, if given),
 * then Unity's scripts call the methods of -Dcalls=name,name:arg,... in order. After each call the
 * latest toast and any dialog that the call opened are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		String sim = System.getProperty("sim");
		if (sim != null) {
			TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.TELEPHONY_SERVICE);
			shadowOf(telephony).setSimOperator(sim);
		}
		ActivityController<skizgfmainActivity> controller = Robolectric.buildActivity(skizgfmainActivity.class).setup();
		skizgfmainActivity activity = controller.get();

		for (String call : System.getProperty("calls", "").split(",")) {
			if (call.isEmpty())
				continue;
			System.out.println("> " + call);
			Dialog before = ShadowDialog.getLatestDialog();
			String[] nameAndArg = call.split(":", 2);
			if (nameAndArg.length == 2) {
				activity.getClass().getMethod(nameAndArg[0], String.class).invoke(activity, nameAndArg[1]);
			} else {
				activity.getClass().getMethod(nameAndArg[0]).invoke(activity);
			}
			shadowOf(Looper.getMainLooper()).idle();

			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog instanceof AlertDialog && dialog != before) {
				System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " | "
						+ shadowOf((AlertDialog) dialog).getMessage());
			} else if (dialog != before) {
				System.out.println("dialog: " + dialog.getClass().getSimpleName());
			}
		}
		controller.pause().stop().destroy();
	}
}
