/*
 * Drives skizgfmainActivity through the calls that Unity scripts make, and checks the replies it
 * sends through UnitySendMessage, which UnityPlayer prints one per line. Online parameters are
 * read from system properties named online.KEY, so tests call System.setProperty before the
 * activity method that reads them. With no SIM set, the tencent basic adapter is expected.
 */
package com.welrivel.wdj.SkiSafari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.SdkTestBase;
import com.drateno.sdk.game.basic.YgBasicAdapterTencent;

import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SkizgfmainActivityTest extends SdkTestBase {

	@Test
	public void startTellsUnityTheSwitchesAndRunsTheChannelsBasicAdapter() {
		// setup creates, starts and resumes the activity; destroying it at the end is expected to
		// call WebNetInterface.Destroy.
		ActivityController<skizgfmainActivity> controller = Robolectric.buildActivity(skizgfmainActivity.class).setup();

		assertTrue(output().contains("WebNetInterface.Init com.welrivel.wdj.SkiSafari"));
		assertTrue(Drateno4GameBasic.getInstance().getCurBasicAdapter() instanceof YgBasicAdapterTencent);
		// getHasDuihuanma is false because online.ActivateCode_wandoujia is unset, so the online
		// parameter is empty.
		assertTrue(output().contains("UnitySendMessage GameState.getHasDuihuanma false"));
		assertTrue(output().contains("UnitySendMessage GameState.getHasKT true"));

		controller.pause().stop().destroy();
		assertTrue(output().contains("WebNetInterface.Destroy"));
	}

	@Test
	public void publishChannelNameGoesToUnity() {
		startGame().getPublishChannelName();

		assertTrue(output().contains("UnitySendMessage SkiGameManager.setPublishChannelName wandoujia"));
	}

	@Test
	public void redeemCodeIsRefusedOrCanceled() {
		// Turning the switch on before start makes getHasDuihuanma report true.
		System.setProperty("online.ActivateCode_wandoujia", "on");
		skizgfmainActivity activity = startGame();
		assertTrue(output().contains("UnitySendMessage GameState.getHasDuihuanma true"));

		activity.clickDuihuanMaButton();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("兑换码", shadowOf(dialog).getTitle());
		((EditText) shadowOf(dialog).getView()).setText("SKI-2024");
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("兑换失败", ShadowToast.getTextOfLatestToast());

		activity.showActiveCode();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("兑换取消", ShadowToast.getTextOfLatestToast());
		assertFalse(output().contains("successRes"));
	}

	@Test
	public void redeemCodeNeedsTheOnlineSwitchAndTheConfig() {
		skizgfmainActivity activity = startGame();
		// With the online switch off, the click opens no dialog at all.
		activity.clickDuihuanMaButton();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		System.setProperty("online.ActivateCode_wandoujia", "on");
		assertTrue(activity.isShowActivationReward());
		// isShowActivationReward also needs hasActivationCode in the basic config. The finally
		// block puts it back so the change does not outlive this check.
		Properties config = ConfigUtil.getInstance().getBasicConfigProperties();
		config.setProperty("hasActivationCode", "false");
		try {
			assertFalse(activity.isShowActivationReward());
		} finally {
			config.setProperty("hasActivationCode", "true");
		}
	}

	@Test
	public void ktCommunityOpens() throws Exception {
		skizgfmainActivity activity = startGame();
		activity.getHasKTPlay();
		activity.clickKTbutton();

		assertTrue(output().contains("UnitySendMessage GameState.getHasKT true"));
		assertEquals("KT社区", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		// A publish channel with no basic config has no KT app key.
		useCommonConfig("publishChannelName=other\nusePayChannels=cmcc,telecom,tencent,tom\n");
		// After ConfigUtil.mInstance is set to null, the next config read is expected to use the
		// new common config, with publishChannelName=other and no KT app key, so getHasKT becomes
		// false.
		Field config = ConfigUtil.class.getDeclaredField("mInstance");
		config.setAccessible(true);
		config.set(null, null);
		activity.getHasKTPlay();
		assertTrue(output().contains("UnitySendMessage GameState.getHasKT false"));
	}

	@Test
	public void adsFollowTheOnlineParameters() {
		skizgfmainActivity activity = startGame();
		// The ad keys carry the channel and a version, wandoujia_2.0.0. While they are unset the
		// ad is off; on with 30 makes wdjAdInit report it open with interval 30.
		activity.wdjAdInit();
		assertTrue(output().contains("UnitySendMessage GameState.setWdjIsOpen false"));

		System.setProperty("online.AdsTime_wandoujia_2.0.0", "on");
		System.setProperty("online.AdsTime_interval_wandoujia_2.0.0", "30");
		activity.wdjAdInit();
		assertTrue(output().contains("UnitySendMessage GameState.setWdjIsOpen true"));
		assertTrue(output().contains("UnitySendMessage GameState.setWdjTimeInterver 30"));

		activity.wdjAdShow();
		assertEquals("广告", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void scoresAreUploadedAndShownHighestFirst() {
		skizgfmainActivity activity = startGame();
		// Leaderboard keeps its scores sorted high to low, so uploading 120 then 300 shows 300
		// above 120.
		activity.wdjuploadScore("120");
		activity.wdjuploadScore("300");

		assertEquals("300\n120", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
