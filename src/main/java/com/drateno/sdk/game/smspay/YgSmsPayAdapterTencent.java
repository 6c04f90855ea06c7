/*
 * Bills products through the tencent webnet SMS SDK, whose billing result arrives through the
 * current basic adapter rather than through the billing call. pay builds a blocking progress
 * dialog and wraps the caller's listener so every outcome closes it. It installs that wrapper on
 * the basic adapter, then either reports success at once for a paid product or starts
 * SMSBillingPoint. onPrePay pre-bills the fee point and builds the confirmation title and message
 * from the config plus the contents the SDK returns.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;

import com.share.android.utils.UIUtils;
import com.share.android.utils.YLog;
import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetInterface;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;
import com.drateno.sdk.game.basic.YgBasicAdapterTencent;

import org.json.JSONException;
import org.json.JSONObject;

public class YgSmsPayAdapterTencent extends YgSmsPayAdapterBase {
	private static final String TAG = "YgSmsPayAdapterTencent";
	
	public YgSmsPayAdapterTencent(){
		super();
	}

	@Override
	protected String getConfigFileName() {
		return "drateno_4_game_pay_config_tencent";
	}

	@Override
	public void pay(final Activity activity, String productId, final Drateno4GameSmsPayListener listener) {
		//显示一个等待等窗口，供点击计费完成(或失败)后调用
		dialog = UIUtils.buildBlockProgress(activity);
		
		// Every callback closes the dialog before forwarding, and a null caller listener is
		// tolerated.
		final Drateno4GameSmsPayListener myListener = new Drateno4GameSmsPayListener() {
			@Override
			public void onSuccess() {
				closeDialog();
				if(listener!=null){
					listener.onSuccess();
				}
			}
			 
			@Override
			public void onFailed() {
				closeDialog();
				if(listener!=null){
					listener.onFailed();
				}
			}

			@Override
			public void onCanceled() {
				closeDialog();
				if(listener!=null){
					listener.onCanceled();
				}
			}
			 
		};
		//设置计费完成(或失败)的回调, 以便此回调中关闭等待窗口
	    YgBasicAdapterTencent basicAdapter = (YgBasicAdapterTencent)Drateno4GameBasic.getInstance().getCurBasicAdapter();
	    // The cast throws ClassCastException if the current basic adapter is of another type;
	    // billing results reach myListener only through that adapter.
	    basicAdapter.setSmsPayListener(myListener);
	    
	    //计费点，如果已经付费，不需要再计费，直接成功即可
	    JSONObject jsobject = getProductInfo(productId);
	    // feeId stays null for an unknown product, which skips billing, but isPaid is still
	    // checked first.
	    String feeId=null;
	    JSONObject extendObject = null;
	    String extend=null;
	    if(jsobject!=null) {
	    	feeId = jsobject.optString(getProductFeeIdKey());
	    	boolean isRepeated = jsobject.optBoolean(getProductIsRepeatedKey());
	    	
	    	extendObject = new JSONObject();
	    	try {
	    		// productId and the repeat flag travel with the billing request as a JSON extras
	    		// string.
	    		extendObject.put("arg1_string", productId);
	    		extendObject.put("arg2_boolean", isRepeated);
	    	} catch (JSONException e) {
	    		e.printStackTrace();
	    	}
	    }
	    if(isPaid(activity, productId)) {
	    	// A paid product succeeds without the dialog ever being shown; the wrapper still calls
	    	// closeDialog.
	    	myListener.onSuccess();
	    }
	    else if(feeId!=null) {
			dialog.show();
			if(extendObject!=null){
				extend = extendObject.toString();
			}
			// feeId must be a decimal integer string, or parseInt throws NumberFormatException
			// before billing starts.
			WebNetInterface.SMSBillingPoint(Integer.parseInt(feeId), extend);
	    }
	}
	
	@Override
	public boolean onPrePay(String productId) {
		// The result is true for any product found in the config, even one with an empty fee id.
		boolean result = true;
		JSONObject jsobject = getProductInfo(productId);
	    if (jsobject != null) {
	    	String feeId = jsobject.optString(getProductFeeIdKey());
	    	
	        if(feeId==null||feeId.length()<1) {
	    		YLog.e(TAG, "feeId is null");
	    	}
	        
	        String message = jsobject.optString(getTipMessageKey());				
	        String title = jsobject.optString(getTipTitleKey());
	        if (title != null && title.length() > 0) {
	        	// An empty title leaves mConfirmTitle at its earlier value.
	        	mConfirmTitle = title;
	        }
	        
	        //预计费
			PreSMSReturn preSMSReturn = WebNetInterface.PreSMSBillingPoint(Integer.parseInt(feeId));
			if (message != null && message.length() > 0) {
				// The config message comes first, then a line break, then the SDK's contents, for
				// example "Buy" and "X" give "Buy\nX".
				mConfirmMessage = message + "\n" + preSMSReturn.m_contents;
			} else {
				YLog.w(TAG, "confirmMessage is null");
				mConfirmMessage = preSMSReturn.m_contents;
			}
	    }
	    else
	    {
	        YLog.e(TAG, "getProductInfo(" + productId + ") is null");
	        result = false;
	    }
		return result;
	}
}
