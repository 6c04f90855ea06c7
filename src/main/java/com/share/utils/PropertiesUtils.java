/*
 * Loads a Java properties file from an Android raw resource and returns null when reading fails.
 */
package com.share.utils;

import android.content.Context;

import com.share.android.utils.YLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {
	private static final String TAG = "PropertiesUtils";
	
	public static Properties getPropertiesFromRaw(final Context context, int resId) {
		Properties properties = null;

		InputStream inputStream = null;
		try {
			// An unknown resource id throws Resources.NotFoundException, which is unchecked and
			// not caught here.
			inputStream = context.getResources().openRawResource(resId);
			properties = new Properties();
			properties.load(inputStream);
			// Logs every loaded key and value at error level.
			YLog.e(TAG, properties.toString());
			return properties;
		} catch (final IOException e) {
			e.printStackTrace();
			YLog.e(TAG, "getPropertiesFromRaw failed");
		} finally {
			// The stream is closed on both the success path and the failure path.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}
}
