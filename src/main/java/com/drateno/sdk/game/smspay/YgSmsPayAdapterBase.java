/*
 * Base for a channel's SMS pay. A subclass names its raw config file and implements pay. The base
 * parses the config, looks up products and tips, shows a confirm dialog and records paid products.
 * The config is XML converted to JSON: each product id is an element holding feeId and isRepeated,
 * and the hint element holds the tip. Paid state lives in private preferences named after the
 * current pay channel, so a product paid under one channel reads as unpaid under another.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.share.android.utils.RR;
import com.share.android.utils.YoSharedPreferences;
import com.share.utils.Xml2Json;
import com.drateno.sdk.game.Drateno4GameApplication;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;
import com.drateno.sdk.game.YgBuild;

import org.json.JSONObject;

/**
 * A channel's SMS pay. Products and tips come from the channel's raw pay config, whose root holds
 * one element per product id and a hint element.
 */
public abstract class YgSmsPayAdapterBase {

	/**
	 * The string stored to mark a product as paid. Any other value, or no value, reads as unpaid.
	 */
	private static final String PAID = "true";

	protected ProgressDialog dialog;
	protected String mConfirmTitle;
	protected String mConfirmMessage;

	private JSONObject mSmsPayConfig;

	protected abstract String getConfigFileName();

	public abstract void pay(final Activity activity, String productId, final Drateno4GameSmsPayListener listener);

	public boolean onPrePay(String productId) {
		return true;
	}

	/**
	 * Shows mConfirmTitle and mConfirmMessage, so a subclass sets them before calling. The
	 * listener must not be null, since both buttons call it.
	 */
	public void showConfirmTip(Activity activity, String productId, final YgIConfirmPayListener listener) {
		new AlertDialog.Builder(activity).setTitle(mConfirmTitle).setMessage(mConfirmMessage)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onResult(true);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onResult(false);
					}
				}).show();
	}

	/**
	 * Paid products are recorded in preferences named after the pay channel.
	 */
	public boolean isPaid(Context context, String productId) {
		return PAID.equals(YoSharedPreferences.getSharedPre(context, YgBuild.getChannelName(context), productId));
	}

	public void setPaid(Context context, String productId) {
		YoSharedPreferences.setSharedPre(context, YgBuild.getChannelName(context), productId, PAID);
	}

	protected void closeDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	protected JSONObject getSmsPayConfig() {
		// Only a non-null parse result is cached, so a missing or unreadable file is looked up and
		// parsed again on every call.
		if (mSmsPayConfig == null) {
			Context context = Drateno4GameApplication.getContext();
			mSmsPayConfig = Xml2Json.getJsonFromXml(context, RR.raw(context, getConfigFileName()));
		}
		return mSmsPayConfig;
	}

	protected JSONObject getProductInfo(String productId) {
		JSONObject config = getSmsPayConfig();
		return config == null ? null : config.optJSONObject(productId);
	}

	protected JSONObject getTipHintInfoJson() {
		JSONObject config = getSmsPayConfig();
		return config == null ? null : config.optJSONObject(getTipHintKey());
	}

	/**
	 * Returns null for an unknown product.
	 */
	protected String getFeeIdByProductId(String productId) {
		JSONObject product = getProductInfo(productId);
		// Also null when the product element has no feeId key, because optString is given null as
		// its fallback.
		return product == null ? null : product.optString(getProductFeeIdKey(), null);
	}

	protected String getProductFeeIdKey() {
		return "feeId";
	}

	protected String getProductIsRepeatedKey() {
		return "isRepeated";
	}

	protected String getTipMessageKey() {
		return "message";
	}

	protected String getTipTitleKey() {
		return "title";
	}

	protected String getTipHintKey() {
		return "hint";
	}
}
