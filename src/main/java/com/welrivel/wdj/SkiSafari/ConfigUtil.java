/*
 * Loads a properties file for the current publish channel from the app's raw resources and serves
 * its values by key. getInstance lazily creates one shared instance. getBasicConfigProperties
 * builds the resource name from the channel, resolves it with RR.raw and caches the loaded
 * Properties. getBasicConfigValue adds a null check on top of that.
 */
package com.welrivel.wdj.SkiSafari;

import android.content.Context;

import com.share.android.utils.RR;
import com.drateno.sdk.game.Drateno4GameApplication;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

class ConfigUtil {
	
	private static ConfigUtil mInstance;

	private Properties mConfigProperties;

	private ConfigUtil() {

	}

	public static ConfigUtil getInstance() {
		if (mInstance == null)
			mInstance = new ConfigUtil();
		return mInstance;
	}

	public Properties getBasicConfigProperties() {

		// Only a successful load is cached. When no resource matches, the field stays null and
		// every later call looks the file up again.
		if (mConfigProperties == null) {

			Context context = Drateno4GameApplication.getContext();

			// 根据配置文件命名准则，如果没能读取到对应渠道的配置文件，不读取默认配置文件
			String fileName = getBasicConfigFileName(context);
			int id = RR.raw(context, fileName);
			
			// An id of zero or below is treated as no resource of that name. No default file is
			// tried in that case, so the method returns null.
			if (id > 0) {
				mConfigProperties = getPropertiesFromRaw(context, id);
			}
		}

		return mConfigProperties;
	}
	
	public static String getBasicConfigValue(String key) {
		Properties properties = ConfigUtil.getInstance().getBasicConfigProperties();
		if (properties == null)
			return null;
		return properties.getProperty(key);
	}
	
	private String getBasicConfigFileName(Context context) {
		String channelName = Drateno4GameBasic.getInstance()
				.getPublishChannelName(context);
		// For example, channel "wandoujia" gives "drateno_4_game_basic_config_wandoujia".
		return "drateno_4_game_basic_config_" + channelName;
	}
	
	private Properties getPropertiesFromRaw(Context context, int id) {

		Properties properties = null;

		InputStream inputStream = null;
		try {
			if (id > 0) {
				properties = new Properties();
				inputStream = context.getResources().openRawResource(id);
				properties.load(inputStream);
			}

		} catch (IOException e) {
			// A read failure still returns the Properties object, possibly empty or partly filled,
			// rather than null.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return properties;
	}
	
}
