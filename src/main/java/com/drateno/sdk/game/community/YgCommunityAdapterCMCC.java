/*
 * Adapts the community interface to the emagsoftware gamecommunity and gamebilling SDKs, in which
 * rank, friend, achievement, circle, PK and challenge-start requests do nothing and the remaining
 * requests forward to GameCommunity or GameInterface. Rank and achievement ids go through
 * getRankId and getAchieveId before reaching the SDK. Launching the community, the more-games page
 * or the recommend page, and finishing a challenge, each call errorCorrection first. Challenges
 * run in two halves: setChallengeListener installs a delegate that stores the SDK's current ids
 * and calls onChallengeReady, and notifyChallengeOver commits the score and reports the result to
 * the same stored listener.
 */
package com.drateno.sdk.game.community;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.emagsoftware.gamebilling.api.GameInterface;
import cn.emagsoftware.gamecommunity.api.GameCommunity;
import cn.emagsoftware.gamecommunity.api.GameCommunityLogin;
import cn.emagsoftware.gamecommunity.api.GameCommunityMain;
import cn.emagsoftware.gamecommunity.callback.IChallenge;
import cn.emagsoftware.gamecommunity.resource.Challenge;

import com.drateno.sdk.game.Yg1FeatureChecker;
import com.drateno.sdk.game.Drateno4GameChallengeListener;

public class YgCommunityAdapterCMCC extends YgCommunityAdapterBase {

	private static final String TAG = YgCommunityAdapterCMCC.class.getSimpleName();

	/**
	 * Written only by the challenge delegate; while it is null, onChallengeReady is not called.
	 */
	private String mChallengeId;
	private String mCrossId;
	/**
	 * Shared by the challenge delegate and the score-submission callbacks; every use checks it for
	 * null.
	 */
	private Drateno4GameChallengeListener mChallengeListener;

	public YgCommunityAdapterCMCC() {
		
	}

	/**
	 * 判断用户是否已登录
	 */
	private boolean isUserLoggedIn() {
		GameCommunityMain communityMain = GameCommunityMain.getInstance();
		// A missing community singleton counts as logged out, so errorCorrection treats an
		// uninitialized SDK like a logged-out user.
		if (communityMain != null) {

			GameCommunityLogin gameLogin = communityMain.getLoginControllor();

			return gameLogin.isUserLoggedIn();
		}
		return false;
	}

	/**
	 * 提高初始化容错
	 */
	private void errorCorrection(Activity activity) {
		// Only when community is supported, nobody is logged in and the community SDK has been
		// initialized, a fresh login controller is installed before a community call.
		if(Yg1FeatureChecker.getInstance(activity).isSupportCommuntiy()&&!isUserLoggedIn()){
			GameCommunityLogin communityLogin = new GameCommunityLogin(activity);
			GameCommunityMain communityMain = GameCommunityMain.getInstance();
			if (communityMain != null) {
				communityMain.setLoginControllor(communityLogin);
			}
		}
	}

	/**
	 * Like the other empty overrides here, this returns without showing a page or reporting an
	 * error.
	 */
	@Override
	public void showRankPage(Activity activity,String rankId) {		
	}

	@Override
	public void showFriendPage(Activity activity) {
	}

	@Override
	public void showAchievementPage(Activity activity) {	    
	}

	@Override
	public void showCirclePage(Activity activity) {
	}

	@Override
	public void showCommunity(Activity activity) {
		errorCorrection(activity);
		// errorCorrection runs first, so a supported community with no logged-in user gets a new
		// login controller before it opens.
		GameCommunity.launchGameCommunity(activity);
	}

	@Override
	public void submitScore(Activity activity,String rankId, int score) {
		// 提交分数到对应排行榜
		String realRankId = getRankId(activity, rankId);
		// The SDK receives the id that getRankId returns for rankId, not the caller's value.
		GameCommunity.commitScoreWithRank(activity, realRankId, score);
	}

	@Override
	public void openAchievement(Activity activity, String achievementId) {
		String realAchieveId = getAchieveId(activity, achievementId);
		// As with scores, the caller's id is mapped through getAchieveId first.
		GameCommunity.openAchievement(realAchieveId);
	}

	@Override
	public void showPKPage(Activity activity) {
	}

	@Override
	public void showMoreGamesPage(Activity context) {
		errorCorrection(context);
		GameInterface.viewMoreGames(context);
	}

	@Override
	public void showRecommendGamePage(Activity activity) {
		// 推荐游戏功能
		errorCorrection(activity);
	    // Community support is checked again after errorCorrection, and only that result picks the
	    // recommend page over the more-games page.
	    if(Yg1FeatureChecker.getInstance(activity).isSupportCommuntiy()){
	    	 GameCommunity.launchGameRecommend(activity);
	    }else{
	    	//不支持社区功能，需要调用显示更多游戏
	        GameInterface.viewMoreGames(activity);
	    }
	}
	
	@Override
	public void setChallengeListener(Drateno4GameChallengeListener listener) {
		// Each call replaces both the stored listener and the SDK delegate; the delegate reads
		// mChallengeListener when it fires, not when it is created.
		mChallengeListener = listener;
		GameCommunity.setChallengeDelegate(new IChallenge() {
			public void challenge() {
				// Both ids are fetched when the SDK signals a challenge; the listener gets the
				// cross id and a null second argument.
				mChallengeId = GameCommunity.getCurrentChallengeId();
				Log.d(TAG, "mChallengeId:" + mChallengeId);
				mCrossId = GameCommunity.getCurrentChallengeCrossId();
				Log.d(TAG, "mCrossId:" + mCrossId);
				if(mChallengeListener != null && mChallengeId != null) {
					mChallengeListener.onChallengeReady(mCrossId, null);
				}
			}
		});
	}

	@Override
	public void notifyChallengeStart(Activity context, String challengeId) {
	}

	@Override
	public void notifyChallengeOver(Activity context, final String challengeId, final int score) {
		errorCorrection(context);
		// The SDK commit takes no challenge id; challengeId only travels back to the listener in
		// onChallengeFinished.
		submitChallengeScore(context, challengeId, score);
	}

	private void submitChallengeScore(final Activity activity, final String challengeId, final int score) {
		Context context = activity.getApplicationContext();
		GameCommunity.commitChallengeScore(context, score, new Challenge.SubmitScoreCallback() {

			@Override
			public void onSuccess(String arg0) {
				// Challenge state is cleared on both outcomes before the listener hears the
				// result, so every submission leaves the SDK with no current challenge.
				GameCommunity.clearChallengeState();	
				if(mChallengeListener != null) {
					mChallengeListener.onChallengeFinished(true, challengeId, score);
				}
			}

			@Override
			public void onFailure(String arg0) {
				GameCommunity.clearChallengeState();	
				if(mChallengeListener != null) {
					mChallengeListener.onChallengeFinished(false, challengeId, score);
				}
			}
		});
	}
}
