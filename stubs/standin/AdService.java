/*
 * Stand-in for the ad service: an ad is a plain dialog.
 */
package standin;

import android.app.Activity;
import android.app.AlertDialog;

public class AdService {

	public static void show(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("广告").setMessage("广告").show();
	}
}
