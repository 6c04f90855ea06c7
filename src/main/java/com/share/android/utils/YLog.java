/*
 * Thin wrappers that pass each tag and message to android.util.Log at debug, info, warning and
 * error levels.
 */
package com.share.android.utils;

import android.util.Log;

public class YLog {

	public static void d(final String tag, final String msg) {
		Log.d(tag, msg);
	}

	public static void i(final String tag, final String msg) {
		Log.i(tag, msg);
	}

	public static void w(final String tag, final String msg) {
		Log.w(tag, msg);
	}

	public static void e(final String tag, final String msg) {
		Log.e(tag, msg);
	}
}
