/*
 * Bills products through the tom pkgame payment UI. onPrePay copies the product's tip message and
 * title into the confirmation fields. pay passes those fields, with the product's total fee and
 * fee id, to Apis.payUI, whose boolean result becomes success or failure for the listener.
 * Products that isPaid already reports as paid succeed without the UI, and one-time products are
 * recorded through setPaid after a successful payment.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;

import com.share.android.utils.YLog;
import com.tom.pkgame.apis.Apis;
import com.tom.pkgame.apis.OnPayFinish;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import org.json.JSONObject;

public class YgSmsPayAdapterTom extends YgSmsPayAdapterBase {	
	private static final String TAG = "YgSmsPayAdapterTom";
	
	public YgSmsPayAdapterTom(){
		super();
	}

	@Override
	protected String getConfigFileName() {
		return "drateno_4_game_pay_config_tom";
	}

	@Override
	public void pay(final Activity activity, String productId, final Drateno4GameSmsPayListener listener) {
		JSONObject jsobject = getProductInfo(productId);
		JSONObject tipHintInfo = getTipHintInfoJson();
		
		// If either the product or the tip hint section is missing, nothing happens and the
		// listener is not called.
		if(jsobject!=null&&tipHintInfo!=null) {
			String feeId = jsobject.optString(getProductFeeIdKey());
			if(feeId==null||feeId.length()<1) {
				YLog.e(TAG, "feeId is null");
			}
			// optInt yields 0 when totalFee is absent; the string read only feeds the log check
			// below.
			int totalFee = jsobject.optInt("totalFee");
	    	String totalFeeStr = jsobject.optString("totalFee");
	    	if(totalFeeStr==null||totalFeeStr.length()<1) {
	    		YLog.e(TAG, "totalFee is null");
	    	}
	    	
	        // These fields come from onPrePay; empty ones are logged but still handed to the
	        // payment UI.
	        if(mConfirmTitle==null||mConfirmTitle.length()<1) {
	    		YLog.e(TAG, "title is null");
	    	}
	        if(mConfirmMessage==null||mConfirmMessage.length()<1) {
	    		YLog.e(TAG, "confirmMessage is null");
	    	}
	        
	        final boolean isRepeat = jsobject.optBoolean(getProductIsRepeatedKey());
	        if(isPaid(activity, productId)) {
	        	if(listener != null) {
	        		listener.onSuccess();
	        	}
	        }
	        else {
	            // The UI gives only a boolean, so a false state reports failure, never
	            // cancellation.
	            Apis.payUI(activity, totalFee, mConfirmTitle, mConfirmMessage, new OnPayFinish() {
					
					@Override
					public void onPayFinish(boolean state) {
						if(state) {
							if(!isRepeat) {
								// Only one-time products are recorded as paid.
								setPaid(activity, productId);
							}
				        	if(listener != null) {
				        		listener.onSuccess();
				        	}
			       		}
			            else {
			            	if(listener != null){
			            		listener.onFailed();
			            	}
			            }
					}
				}, Integer.parseInt(feeId));
	        }
		}
	}
	
	@Override
	public boolean onPrePay(String productId) {
		boolean result = false;
		JSONObject jsobject = getProductInfo(productId);
		if(jsobject!=null){
			result = true;
	        String message = jsobject.optString(getTipMessageKey());				
	        String title = jsobject.optString(getTipTitleKey());
	        // The title is replaced only together with a non-empty message, and the result depends
	        // only on whether the product exists.
	        if (message != null && message.length() > 0) {
	        	mConfirmMessage = message;
	        	mConfirmTitle = title;
	        }
	    }
		return result;
	}
	
	@Override
	public void showConfirmTip(Activity activity, String productId, YgIConfirmPayListener listener) {
		// The confirm tip shows nothing and always answers true.
		if(listener!=null) {
			listener.onResult(true);
		}
	}
}
