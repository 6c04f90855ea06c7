/*
 * Stand-in for China Mobile's game billing SDK. Nothing is ever paid here: billing fails and no
 * product is ordered or activated.
 */
package cn.emagsoftware.gamebilling.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface {

	public interface BillingCallback {
		void onBillingSuccess();

		void onBillingFail();

		void onUserOperCancel();
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static Activity sActivity;

	public static void initializeApp(Activity activity) {
		sActivity = activity;
		System.out.println("GameInterface.initializeApp " + activity.getPackageName());
	}

	public static void doBilling(boolean useSms, boolean isRepeated, String billingIndex, BillingCallback callback) {
		System.out.println("GameInterface.doBilling " + billingIndex);
		callback.onBillingFail();
	}

	public static boolean isOrdered() {
		return false;
	}

	public static boolean getActivateFlag(String billingIndex) {
		return false;
	}

	public static void exit(final GameExitCallback callback) {
		new AlertDialog.Builder(sActivity).setTitle("退出游戏").setMessage("确定要退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	public static void viewMoreGames(Context context) {
		new AlertDialog.Builder(context).setTitle("更多游戏").setMessage("更多游戏").show();
	}
}
