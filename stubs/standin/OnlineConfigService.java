/*
 * Stand-in for the online-parameter service: the value of parameter KEY is the system property
 * online.KEY, "" when it is unset.
 */
package standin;

import android.content.Context;

public class OnlineConfigService {

	public static String getConfigParams(Context context, String key) {
		return System.getProperty("online." + key, "");
	}
}
