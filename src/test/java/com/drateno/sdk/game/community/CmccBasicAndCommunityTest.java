/*
 * Checks the cmcc basic and community adapters that the game gets when setSim gives operator code
 * 46000. Start-up is expected to initialise billing and the community, exit asks through a dialog,
 * scores and achievements are sent under configured ids, and a challenge ends unsubmitted. Each
 * test records listener callbacks in mHeard in arrival order and compares the whole list once at
 * the end.
 */
package com.drateno.sdk.game.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.Drateno4GameChallengeListener;
import com.drateno.sdk.game.SdkTestBase;
import com.drateno.sdk.game.basic.YgBasicAdapterCMCC;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.emagsoftware.gamecommunity.api.GameCommunityMain;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CmccBasicAndCommunityTest extends SdkTestBase {

	/**
	 * Holds callbacks in the order they arrive. JUnit builds a new test object for each test
	 * method, so entries never carry over from one test to the next.
	 */
	private final List<String> mHeard = new ArrayList<String>();

	/**
	 * Shared by every exit in a test, so each completed exit adds exactly one entry, confirm or
	 * cancel.
	 */
	private final Drateno4GameBasic.Drateno4GameExitListener mExitListener = new Drateno4GameBasic.Drateno4GameExitListener() {
		@Override
		public void onConfirmExit() {
			mHeard.add("confirm");
		}

		@Override
		public void onCancelExit() {
			mHeard.add("cancel");
		}
	};

	/**
	 * Reads the title of the most recent AlertDialog through Robolectric's shadow. String.valueOf
	 * turns the CharSequence title into a String so assertEquals compares text.
	 */
	private String latestDialogTitle() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void startInitsBillingAndCommunityFromConfigAndExitAsksFirst() {
		setSim("46000");
		Activity activity = startGame();
		// Both lines name the game's package; the community line also carries the app name, key,
		// secret and app id that the game passes at start-up, so the expected text changes with
		// that config.
		assertTrue(output().contains("GameInterface.initializeApp com.welrivel.wdj.SkiSafari"));
		assertTrue(output().contains(
				"GameCommunity.initializeSDK Ski Safari community-key community-secret 300008000001 com.welrivel.wdj.SkiSafari"));

		// The first exit opens a dialog titled 退出游戏, and its positive button adds confirm; the
		// second exit, closed with the negative button, adds cancel.
		Drateno4GameBasic.getInstance().getCurBasicAdapter().exitGame(activity, mExitListener);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏", latestDialogTitle());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Drateno4GameBasic.getInstance().getCurBasicAdapter().exitGame(activity, mExitListener);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		// An adapter whose isSupportSmsPay returns false is expected to confirm at once with no
		// dialog and no click, which gives the third entry.
		new YgBasicAdapterCMCC() {
			@Override
			public boolean isSupportSmsPay() {
				return false;
			}
		}.exitGame(activity, mExitListener);

		assertEquals(Arrays.asList("confirm", "cancel", "confirm"), mHeard);
	}

	@Test
	public void tencentExitConfirmsAtOnce() {
		Activity activity = startGame();
		// Without setSim, the adapter in use is expected to confirm straight away, so one exit
		// gives a single confirm with no dialog to click.
		Drateno4GameBasic.getInstance().getCurBasicAdapter().exitGame(activity, mExitListener);

		assertEquals(Arrays.asList("confirm"), mHeard);
	}

	@Test
	public void communityMapsIdsAndOpensItsPages() throws Exception {
		setSim("46000");
		Activity activity = startGame();
		YgCommunityAdapterBase community = YgChannelAdapterFactory.getInstance().getCommunityAdapter(activity);

		// distance is expected to be sent as rank id 10001 and first_jump as achievement 20001;
		// unmapped_rank has no mapping and goes through under its own name.
		community.submitScore(activity, "distance", 1200);
		community.submitScore(activity, "unmapped_rank", 5);
		community.openAchievement(activity, "first_jump");
		assertTrue(output().contains("GameCommunity.commitScoreWithRank 10001 1200"));
		assertTrue(output().contains("GameCommunity.commitScoreWithRank unmapped_rank 5"));
		assertTrue(output().contains("GameCommunity.openAchievement 20001"));

		// Each community page opens as an AlertDialog, told apart by its title.
		community.showCommunity(activity);
		assertEquals("游戏社区", latestDialogTitle());
		community.showMoreGamesPage(activity);
		assertEquals("更多游戏", latestDialogTitle());
		community.showRecommendGamePage(activity);
		assertEquals("推荐游戏", latestDialogTitle());

		// Setting GameCommunityMain.sInstance to null by reflection makes getInstance return null
		// again; showCommunity must still open the community page in that state.
		Field communityMain = GameCommunityMain.class.getDeclaredField("sInstance");
		communityMain.setAccessible(true);
		communityMain.set(null, null);
		community.showCommunity(activity);
		assertEquals("游戏社区", latestDialogTitle());
	}

	@Test
	public void aChallengeEndsUnsubmittedWhileNobodyIsSignedIn() {
		setSim("46000");
		Activity activity = startGame();
		YgCommunityAdapterBase community = YgChannelAdapterFactory.getInstance().getCommunityAdapter(activity);
		community.setChallengeListener(new Drateno4GameChallengeListener() {
			@Override
			public void onChallengeReady(String crossId, String extra) {
				mHeard.add("ready");
			}

			@Override
			public void onChallengeFinished(boolean success, String challengeId, int score) {
				mHeard.add(success + " " + challengeId + " " + score);
			}
		});

		// GameCommunityLogin.isUserLoggedIn returns false and commitChallengeScore reports
		// failure, so the challenge is expected to finish with success false and the same id and
		// score, and onChallengeReady is never called.
		community.notifyChallengeOver(activity, "challenge-7", 50);

		assertEquals(Arrays.asList("false challenge-7 50"), mHeard);
	}
}
