/*
 * Builds Android dialogs without showing them: a blocking progress dialog and a result dialog with
 * a single button.
 */
package com.share.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

public class UIUtils {
	
	public static ProgressDialog buildBlockProgress(final Activity activity) {
		return buildBlockProgress(activity, null, null);
	}

	/**
	 * The dialog can't be dismissed with back or an outside touch, so the caller must dismiss it.
	 * A null message falls back to a default wait text, and a null title leaves the title empty.
	 */
	public static ProgressDialog buildBlockProgress(final Activity activity, final CharSequence title, final CharSequence message) {
		final ProgressDialog dialog = new ProgressDialog(activity);
		if (title != null) {
			dialog.setTitle(title);
		} else {
			dialog.setTitle(null);
		}

		if (message != null) {
			dialog.setMessage(message);
		} else {
			dialog.setMessage("请稍后...");
		}
		dialog.setIndeterminate(false);
        dialog.setCancelable(false);

		return dialog;
	}

	/**
	 * 构建结果对话框（不显示）
	 */
	public static AlertDialog buildResultDialog(final Activity context, final String title, final String message) {
		final String okText = "确定";
		boolean hasCancel = false;
		final String cancelText = null;

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setCancelable(true);

		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		}
		if (message != null && message.length() > 0) {
			builder.setMessage(message);
		}
		// hasCancel is fixed to false, so the only button is OK, which just dismisses the dialog;
		// back still cancels it.
		if (hasCancel && cancelText.length() > 0) {
			builder.setNegativeButton(cancelText, null);
		}
		if (okText != null && okText.length() > 0) {
			builder.setPositiveButton(okText, null);
		}

		return builder.create();
	}
}
