/*
 * Abstract community adapter for each channel. Subclasses implement the pages, score submission,
 * achievements and challenge notices. The base translates the game's rank and achievement ids into
 * the channel's own ids. It does this by reading the raw XML named after the current pay channel,
 * converting it to JSON and looking the id up under a "rank" or "achievement" element. The file is
 * read and converted again on every lookup.
 */
package com.drateno.sdk.game.community;

import android.app.Activity;

import com.share.android.utils.RR;
import com.share.utils.Xml2Json;
import com.drateno.sdk.game.Drateno4GameChallengeListener;
import com.drateno.sdk.game.YgBuild;

import org.json.JSONObject;

/**
 * A channel's community pages, scores, achievements and challenges.
 */
public abstract class YgCommunityAdapterBase {

	public abstract void showRankPage(Activity activity, String rankId);

	public abstract void showFriendPage(Activity activity);

	public abstract void showAchievementPage(Activity activity);

	public abstract void showCirclePage(Activity activity);

	public abstract void showCommunity(Activity activity);

	public abstract void submitScore(Activity activity, String rankId, int score);

	public abstract void openAchievement(Activity activity, String achievementId);

	public abstract void showPKPage(Activity activity);

	public abstract void showMoreGamesPage(Activity activity);

	public abstract void showRecommendGamePage(Activity activity);

	public abstract void setChallengeListener(Drateno4GameChallengeListener listener);

	public abstract void notifyChallengeStart(Activity activity, String challengeId);

	public abstract void notifyChallengeOver(Activity activity, String challengeId, int score);

	/**
	 * The channel's rank id for the game's one; an id without an entry passes unchanged.
	 */
	protected String getRankId(Activity activity, String rankId) {
		return getMappedId(activity, "rank", rankId);
	}

	/**
	 * The channel's achievement id for the game's one; an id without an entry passes unchanged.
	 */
	protected String getAchieveId(Activity activity, String achievementId) {
		return getMappedId(activity, "achievement", achievementId);
	}

	private String getMappedId(Activity activity, String element, String id) {
		// With pay channel cmcc the resource name is drateno_4_game_community_config_cmcc. RR.raw
		// returns 0 when no such raw resource exists, and then the id passes through unchanged.
		int resId = RR.raw(activity, "drateno_4_game_community_config_" + YgBuild.getChannelName(activity));
		if (resId > 0) {
			JSONObject json = Xml2Json.getJsonFromXml(activity, resId);
			// A failed conversion, or a file without this element, also leaves the id unchanged.
			JSONObject ids = json == null ? null : json.optJSONObject(element);
			if (ids != null) {
				// optString falls back to the id itself. For example, with {"rank":{"r1":"123"}},
				// getRankId(activity, "r1") gives "123" and getRankId(activity, "r2") gives "r2".
				return ids.optString(id, id);
			}
		}
		return id;
	}
}
