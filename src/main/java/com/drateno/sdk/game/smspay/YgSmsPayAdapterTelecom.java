/*
 * Bills products through the game189 SMS SDK. The constructor reads resultMessage from the hint
 * section of the pay config. pay reads the product's fee id, repeat flag and tip message, shows a
 * background dialog when its drawable exists, and calls SMS.checkFee. Every checkFee callback
 * closes that dialog and forwards its outcome to the listener. A true return from checkFee also
 * closes the dialog and reports success, and one-time products are recorded through setPaid after
 * a successful SMS.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.share.android.utils.RR;
import com.share.android.utils.YLog;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;
import com.drateno.sdk.game.ui.YgTelecomBgDialog;

import org.json.JSONObject;

public class YgSmsPayAdapterTelecom extends YgSmsPayAdapterBase {
	private static final String TAG = "YgSmsPayAdapterTelecom";
	public static String CONFIG_KEY_HINT = 			"hint";		
	public static String CONFIG_KEY_TITLE = 			"title";		
	public static String CONFIG_KEY_MESSAGE = 		"message";	
	public static String CONFIG_KEY_RESULT = 			"result";	
	private static final String FEENAME_PREFIX = "telecom_feename_";
	
	/**
	 * Read once per adapter instance and passed to every checkFee call; it stays null when the
	 * config is missing.
	 */
	private String resultMessage;
	
	public YgSmsPayAdapterTelecom() {		
		JSONObject smsPayConfig = getSmsPayConfig();		
		if (smsPayConfig != null) {
			JSONObject hintJson = smsPayConfig.optJSONObject(getTipHintKey());
			resultMessage = hintJson.optString("resultMessage");
			if(resultMessage==null||resultMessage.length()<1) {
				YLog.e(TAG, "resultMessage is null");
			}
		}
	}
	
	@Override
	public void pay(final Activity activity, String productId, final Drateno4GameSmsPayListener listener) {
		YLog.i(TAG, "pay productId="+productId);
		JSONObject jsonObj = getProductInfo(productId);		
		if(jsonObj!=null) {
			YLog.i(TAG, "jsonObj == "+jsonObj.toString());
			
			String feeId = jsonObj.optString(getProductFeeIdKey());	
			if(feeId==null||feeId.length()<1) {
				YLog.e(TAG, "feeId is null");
			}
			final boolean isRepeated = jsonObj.optBoolean(getProductIsRepeatedKey());
			
			String message = jsonObj.optString(getTipMessageKey());
			if(message==null||message.length()<1) {
				YLog.e(TAG, "tipMessage is null");
			}
			
			final YgTelecomBgDialog bgDialog;
			// The dialog exists only when the drawable resolves to a positive id; otherwise
			// bgDialog is null, which closePayBgDialog ignores.
			int resourceId = RR.drawable(activity, "drateno_4_game_telecom_pay_bg");
			if(resourceId>0) {
				bgDialog = new YgTelecomBgDialog(activity);
				bgDialog.setCanceledOnTouchOutside(true);
				bgDialog.show();
			}
			else {
				bgDialog = null;
			}

			// Repeatable products get a new fee name on each call, for example telecom_feename_
			// followed by the current milliseconds, while one-time products reuse feeId, so the
			// same name is checked every time.
			String realFeeId = isRepeated?(FEENAME_PREFIX+System.currentTimeMillis()):feeId;
			boolean isPaid = SMS.checkFee(realFeeId, activity, new SMSListener() {
				@Override
				public void smsOK(String arg0) {
					closePayBgDialog(bgDialog);
					// 计费成功不需重复付费
					if(!isRepeated) {
						// Only one-time products are recorded as paid, so a repeatable product can
						// be bought again.
						setPaid(activity, productId);
					}
					if(listener!=null) {
						listener.onSuccess();
					}
				}
				
				@Override
				public void smsFail(String arg0, int arg1) {
					closePayBgDialog(bgDialog);
					if(listener!=null) {
						listener.onFailed();
					}
				}

				@Override
				public void smsCancel(String arg0, int arg1) {
					closePayBgDialog(bgDialog);
					if(listener!=null) {
						listener.onCanceled();
					}
				}
       }, feeId, message, resultMessage);  
			
       // When checkFee returns true, the dialog is closed and success is reported here, outside
       // the callbacks.
       if(isPaid) {
    	   closePayBgDialog(bgDialog);
			   YLog.i(TAG, "telecom is paid");
    	   if(listener!=null){
    	  	listener.onSuccess();
    	   }
       }
		}
		else {
			// An unknown product is only logged; no dialog is shown and the listener is not
			// called.
			YLog.e(TAG, "productId "+productId+" is not exist ");
		}
	}

	@Override
	protected String getConfigFileName() {
		return "drateno_4_game_pay_config_telecom";
	}
	
	private void closePayBgDialog(YgTelecomBgDialog dialog){
		try{
		  // Only a showing dialog is dismissed, and any exception thrown while dismissing is
		  // dropped, so closing never disturbs the callbacks.
		  if(dialog!=null && dialog.isShowing()){
			dialog.dismiss();
		  }
		}catch(Exception e){}
	}

	@Override
	public void showConfirmTip(Activity activity, String productId, YgIConfirmPayListener listener) {
		if(listener!=null) {
			listener.onResult(true);
		}
	}

}
