/*
 * Stand-in for the community SDK's main object, which holds the login controller once the SDK is
 * initialized.
 */
package cn.emagsoftware.gamecommunity.api;

public class GameCommunityMain {

	private static GameCommunityMain sInstance;

	private GameCommunityLogin mLoginControllor;

	static void init(GameCommunityLogin login) {
		sInstance = new GameCommunityMain();
		sInstance.mLoginControllor = login;
	}

	/**
	 * Null before the SDK is initialized.
	 */
	public static GameCommunityMain getInstance() {
		return sInstance;
	}

	public GameCommunityLogin getLoginControllor() {
		return mLoginControllor;
	}

	public void setLoginControllor(GameCommunityLogin login) {
		mLoginControllor = login;
	}
}
