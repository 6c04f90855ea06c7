/*
 * Stand-in for the redeem-code service. No code can be checked here, so every code is refused.
 */
package standin;

import android.content.Context;

public class RedeemCodeService {

	public static boolean redeem(Context context, String code) {
		return false;
	}
}
