package com.drateno.attach.utils;

import android.app.Activity;

import standin.AdService;
import standin.KtCommunity;
import standin.Leaderboard;

/**
 * The services attached to the game: the KT community, ads and the leaderboard.
 */
public class Drateno4AttachUtils {

	public static void showKT(Activity activity) {
		KtCommunity.show(activity);
	}

	public static void showAd(Activity activity) {
		AdService.show(activity);
	}

	public static void uploadScores(Activity activity, int score) {
		Leaderboard.submitScore(activity, score);
	}

	public static void showRankBoard(Activity activity) {
		Leaderboard.show(activity);
	}
}
