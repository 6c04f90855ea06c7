/*
 * Stand-in for the community SDK's login controller: no sign-in service, so nobody is logged in.
 */
package cn.emagsoftware.gamecommunity.api;

import android.app.Activity;

public class GameCommunityLogin {

	public GameCommunityLogin(Activity activity) {
	}

	public boolean isUserLoggedIn() {
		return false;
	}
}
