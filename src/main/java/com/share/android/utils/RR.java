package com.share.android.utils;

import android.content.Context;

/**
 * Resource ids looked up by name; 0 when the resource is absent.
 */
public class RR {

	public static int raw(final Context context, final String name) {
		return getId(context, name, "raw");
	}

	public static int drawable(final Context context, final String name) {
		return getId(context, name, "drawable");
	}

	private static int getId(final Context context, final String name, final String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
