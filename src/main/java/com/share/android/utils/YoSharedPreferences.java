/*
 * Reads and writes string values in private preferences files chosen by name.
 */
package com.share.android.utils;

import android.content.Context;

public class YoSharedPreferences {

	public static void setSharedPre(final Context context, final String file, final String key, final String value) {
		// commit writes the change to storage synchronously, returning only after the write
		// finishes.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * Returns null when the key is unset.
	 */
	public static String getSharedPre(final Context context, final String file, final String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}
}
