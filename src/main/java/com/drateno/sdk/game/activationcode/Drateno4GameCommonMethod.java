/*
 * Runs the game's numbered commands and reports each outcome to a listener as JSON. Method 1 opens
 * a dialog with a text input for an activation code. OK redeems the entered code and reports
 * success or failure, and Cancel reports cancel. Any other method number does nothing and never
 * calls the listener, and the param argument is not used.
 */
package com.drateno.sdk.game.activationcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import standin.RedeemCodeService;

/**
 * Methods that the game calls by number. The listener gets JSON whose "state" is 1 for success,
 * 0 for failure and 2 for cancel.
 */
public class Drateno4GameCommonMethod {

	public static final int METHOD_ACTIVATION_CODE = 1;

	private static final int STATE_FAILED = 0;
	private static final int STATE_SUCCESS = 1;
	private static final int STATE_CANCEL = 2;

	public static void excuteCommonMethod(final Activity activity, int method, String param,
			final Drateno4GameCommonMethodListener listener) {
		// Only this number has a command, so other values return without showing anything or
		// calling back.
		if (method == METHOD_ACTIVATION_CODE) {
			showActivationCodeDialog(activity, listener);
		}
	}

	private static void showActivationCodeDialog(final Activity activity, final Drateno4GameCommonMethodListener listener) {
		final EditText codeInput = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("兑换码").setView(codeInput)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The redeem call runs inside the OK button's click handler, and only its
						// boolean result chooses between state 1 and state 0.
						boolean accepted = RedeemCodeService.redeem(activity, codeInput.getText().toString());
						callback(listener, accepted ? STATE_SUCCESS : STATE_FAILED);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback(listener, STATE_CANCEL);
					}
				}).show();
	}

	/**
	 * Builds the JSON by joining text, so cancel gives {"state":2}. The listener is dereferenced
	 * here, so a null listener throws when a button is pressed.
	 */
	private static void callback(Drateno4GameCommonMethodListener listener, int state) {
		listener.callback("{\"state\":" + state + "}");
	}
}
