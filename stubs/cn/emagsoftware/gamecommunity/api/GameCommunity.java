/*
 * Stand-in for China Mobile's game community SDK. Nobody is signed in here: pages are plain
 * dialogs, scores and achievements are printed, and a challenge score is refused.
 */
package cn.emagsoftware.gamecommunity.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import cn.emagsoftware.gamecommunity.callback.IChallenge;
import cn.emagsoftware.gamecommunity.resource.Challenge;

public class GameCommunity {

	private static IChallenge sChallengeDelegate;
	private static String sChallengeId;
	private static String sChallengeCrossId;

	public static void initializeSDK(Activity activity, String appName, String key, String secret, String appId,
			String packageName) {
		GameCommunityMain.init(new GameCommunityLogin(activity));
		System.out.println("GameCommunity.initializeSDK " + appName + " " + key + " " + secret + " " + appId + " "
				+ packageName);
	}

	public static void launchGameCommunity(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("游戏社区").setMessage("游戏社区").show();
	}

	public static void launchGameRecommend(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("推荐游戏").setMessage("推荐游戏").show();
	}

	public static void commitScoreWithRank(Activity activity, String rankId, int score) {
		System.out.println("GameCommunity.commitScoreWithRank " + rankId + " " + score);
	}

	public static void openAchievement(String achievementId) {
		System.out.println("GameCommunity.openAchievement " + achievementId);
	}

	public static void setChallengeDelegate(IChallenge delegate) {
		sChallengeDelegate = delegate;
	}

	public static String getCurrentChallengeId() {
		return sChallengeId;
	}

	public static String getCurrentChallengeCrossId() {
		return sChallengeCrossId;
	}

	public static void clearChallengeState() {
		sChallengeId = null;
		sChallengeCrossId = null;
	}

	public static void commitChallengeScore(Context context, int score, Challenge.SubmitScoreCallback callback) {
		callback.onFailure("not logged in");
	}

	public static void exit() {
		clearChallengeState();
	}
}
