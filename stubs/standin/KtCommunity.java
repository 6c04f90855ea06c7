/*
 * Stand-in for the KT community SDK: its page is a plain dialog.
 */
package standin;

import android.app.Activity;
import android.app.AlertDialog;

public class KtCommunity {

	public static void show(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("KT社区").setMessage("KT社区").show();
	}
}
