/*
 * Bills products through the gamebilling SDK. pay looks up the product's fee id and repeat flag in
 * the pay config and passes them to doBilling, whose cancel, success and failure callbacks map
 * one-to-one onto the caller's listener. When the SDK reports the game as ordered, pay and isPaid
 * both succeed at once. setPaid is a no-op; paid state is read back from the SDK's activation
 * flag.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;
import android.content.Context;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.share.android.utils.YLog;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import org.json.JSONObject;

public class YgSmsPayAdapterCMCC extends YgSmsPayAdapterBase {
	private static final String TAG = "YgSmsPayAdapterCMCC";
	/**
	 * Enables the whole-game order check in pay and isPaid; nothing in this class reassigns it.
	 */
	private static boolean needJudgeOrder = true;
	
	public YgSmsPayAdapterCMCC() {
	}

	@Override
	public void pay(final Activity activity, String productId, final Drateno4GameSmsPayListener listener) {
		JSONObject jsonObj = getProductInfo(productId);	
		// An unknown product only logs and returns; the listener is not called.
		if(jsonObj==null) {
    		YLog.e(TAG, productId+" not exit");    		
    		return;
		}
		String feeId = jsonObj.optString(getProductFeeIdKey());
		// An empty fee id is only logged, and billing still proceeds with it.
		if(feeId==null||feeId.length()<1) {
			YLog.e(TAG, "feeId is null");
		}

		final boolean isRepeat = jsonObj.optBoolean(getProductIsRepeatedKey());
		pay(activity,feeId, isRepeat, listener);
	}

	private void pay(Activity activity,String iapid, final boolean isRepeat, final Drateno4GameSmsPayListener listener) {
		if(needJudgeOrder && GameInterface.isOrdered()) {
			listener.onSuccess();
			return;
		}
		GameInterface.doBilling(true, isRepeat, iapid, new GameInterface.BillingCallback() {

			@Override
			public void onUserOperCancel() {
				listener.onCanceled();
			}

			@Override
			public void onBillingSuccess() {
				listener.onSuccess();
			}

			@Override
			public void onBillingFail() {
				listener.onFailed();
			}			
		});
	}

	@Override
	public boolean isPaid(Context context, String productId) {
		boolean result = false;
		if(needJudgeOrder && GameInterface.isOrdered()) {
			return true;
		}
		else {
			String feeId = getFeeIdByProductId(productId);
			if (feeId!=null) {
				// A product with no fee id in the config stays unpaid; otherwise the SDK's
				// activation flag for that fee id decides.
				result = GameInterface.getActivateFlag(feeId);
			}
		}
	    return result;
	}

	@Override
	public void setPaid(Context context, String productId) {
	}

	@Override
	protected String getConfigFileName() {
		return "drateno_4_game_pay_config_cmcc";
	}
	
	@Override
	public void showConfirmTip(Activity activity, String productId, YgIConfirmPayListener listener) {
		if(listener!=null) {
			listener.onResult(true);
		}
	}
}
