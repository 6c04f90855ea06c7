/*
 * Runs the SMS pay adapter that YgChannelAdapterFactory picks for the SIM operator and config, and
 * collects every pay result in PayResults. The pay SDKs shown here make billing fail, so most
 * tests check which adapter class was picked, what it prints or shows while billing, and that only
 * a success marks a product paid. ShadowPaidWebNetInterface replaces WebNetInterface for a single
 * test so that billing succeeds.
 */
package com.drateno.sdk.game.smspay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.drateno.sdk.game.SdkTestBase;
import com.drateno.sdk.game.channel.YgChannelAdapterFactory;
import com.drateno.sdk.game.ui.YgTelecomBgDialog;
import com.tencent.webnet.WebNetEvent;
import com.tencent.webnet.WebNetInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SmsPayAdaptersTest extends SdkTestBase {

	/**
	 * Enables four pay channels, SMS pay and the community. Tests append more keys, such as
	 * publishChannelName or payChannelName, one per line in properties format.
	 */
	private static final String CONFIG = "usePayChannels=cmcc,telecom,tencent,tom\nsupportSmsPay=true\nsupportCommunity=true\n";

	/**
	 * Tencent's pay SDK as it answers a paid billing.
	 */
	@Implements(WebNetInterface.class)
	public static class ShadowPaidWebNetInterface {
		/**
		 * Event kept by the last Init. SMSBillingPoint calls back on it, so Init has to run before
		 * any billing or the call throws on null.
		 */
		static WebNetEvent sEvent;
		/**
		 * Billings since the last Init, which sets it back to zero; lets a test prove that a
		 * repeated purchase did not bill again.
		 */
		static int sBillings;

		@Implementation
		protected static void Init(Activity activity, WebNetEvent event) {
			sEvent = event;
			sBillings = 0;
		}

		@Implementation
		protected static void SMSBillingPoint(int billingPoint, String extend) {
			sBillings++;
			// Answers every billing with result code 1040 and the extend text unchanged;
			// tencentRecordsAPaidProductUnlessItRepeats expects that answer to count as a success.
			sEvent.SendSMSCB(1040, extend);
		}
	}

	/**
	 * The factory picks the adapter from the SIM and config that were set before startGame.
	 */
	private YgSmsPayAdapterBase payAdapter() {
		return YgChannelAdapterFactory.getInstance().getSmsPayAdapter(context());
	}

	@Test
	public void chinaMobileBillingFailsOnce() {
		setSim("46000");
		Activity activity = startGame();
		YgSmsPayAdapterBase adapter = payAdapter();
		PayResults pay = new PayResults();

		// unlock_all bills index 001, and GameInterface.doBilling always reports failure.
		// no_such_product is expected to add no result at all, which leaves a single failed entry.
		adapter.pay(activity, "unlock_all", pay);
		adapter.pay(activity, "no_such_product", pay);

		assertEquals(YgSmsPayAdapterCMCC.class, adapter.getClass());
		assertTrue(output().contains("GameInterface.doBilling 001"));
		assertEquals(Arrays.asList("failed"), pay.results);
		assertFalse(adapter.isPaid(activity, "unlock_all"));
	}

	@Test
	public void baiduBillsWithItsOwnConfig() throws Exception {
		// With publishChannelName=baidu the factory returns YgSmsPayAdapterBaidu, which bills
		// unlock_all under index 101 instead of 001.
		useCommonConfig(CONFIG + "publishChannelName=baidu\n");
		setSim("46000");
		Activity activity = startGame();
		YgSmsPayAdapterBase adapter = payAdapter();
		PayResults pay = new PayResults();

		adapter.pay(activity, "unlock_all", pay);

		assertEquals(YgSmsPayAdapterBaidu.class, adapter.getClass());
		assertTrue(output().contains("GameInterface.doBilling 101"));
		assertEquals(Arrays.asList("failed"), pay.results);
	}

	@Test
	public void chinaTelecomShowsItsBackgroundWhileBilling() {
		// Operator code 46003 gives the telecom adapter. The first pay opens a YgTelecomBgDialog;
		// SMS.checkFee fails at once, so the dialog is expected to be closed again, and the pay
		// for an unknown product opens no new dialog.
		setSim("46003");
		Activity activity = startGame();
		YgSmsPayAdapterBase adapter = payAdapter();
		PayResults pay = new PayResults();

		adapter.pay(activity, "unlock_all", pay);
		Dialog background = ShadowDialog.getLatestDialog();
		adapter.pay(activity, "no_such_product", pay);

		assertTrue(background instanceof YgTelecomBgDialog);
		assertFalse(background.isShowing());
		assertEquals(background, ShadowDialog.getLatestDialog());
		assertEquals(Arrays.asList("failed"), pay.results);
	}

	@Test
	public void tencentBillingResultComesThroughTheBasicAdapter() {
		// With no SIM set, the failure code from WebNetInterface.SMSBillingPoint is expected to
		// reach PayResults, and the ProgressDialog shown while waiting is expected to be closed.
		Activity activity = startGame();
		YgSmsPayAdapterBase adapter = payAdapter();
		PayResults pay = new PayResults();

		adapter.pay(activity, "unlock_all", pay);
		Dialog waiting = ShadowDialog.getLatestDialog();
		adapter.pay(activity, "no_such_product", pay);

		assertTrue(waiting instanceof ProgressDialog);
		assertFalse(waiting.isShowing());
		assertEquals(Arrays.asList("failed"), pay.results);
		assertFalse(adapter.isPaid(activity, "unlock_all"));
	}

	@Test
	public void tencentConfirmTipShowsTheProductAndPreBilling() {
		Activity activity = startGame();
		YgSmsPayAdapterBase adapter = payAdapter();
		final List<Boolean> confirmed = new ArrayList<Boolean>();
		YgIConfirmPayListener listener = new YgIConfirmPayListener() {
			@Override
			public void onResult(boolean result) {
				confirmed.add(result);
			}
		};

		// onPrePay is false for a product missing from the config and true for unlock_all.
		assertFalse(adapter.onPrePay("no_such_product"));
		assertTrue(adapter.onPrePay("unlock_all"));
		adapter.showConfirmTip(activity, "unlock_all", listener);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("解锁全部", shadowOf(dialog).getTitle());
		// The title is the product name. The message puts the product description, then
		// PreSMSBillingPoint's text on a second line: 计费点 followed by billing point 1.
		assertEquals("解锁全部关卡\n计费点1", shadowOf(dialog).getMessage());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		adapter.showConfirmTip(activity, "unlock_all", listener);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);

		assertEquals(Arrays.asList(true, false), confirmed);
	}

	@Test
	@Config(shadows = ShadowPaidWebNetInterface.class)
	public void tencentRecordsAPaidProductUnlessItRepeats() {
		Activity activity = startGame();
		YgSmsPayAdapterBase adapter = payAdapter();
		PayResults pay = new PayResults();

		// The first pay bills once and marks unlock_all paid. The second finds it paid and reports
		// success without billing, so sBillings stays 1.
		adapter.pay(activity, "unlock_all", pay);
		assertTrue(adapter.isPaid(activity, "unlock_all"));
		adapter.pay(activity, "unlock_all", pay);
		assertEquals(1, ShadowPaidWebNetInterface.sBillings);

		// coin_pack also succeeds, but isPaid stays false for it, giving three successes in all.
		adapter.pay(activity, "coin_pack", pay);
		assertFalse(adapter.isPaid(activity, "coin_pack"));
		assertEquals(Arrays.asList("success", "success", "success"), pay.results);
	}

	@Test
	public void tomPaysUnlessAlreadyPaid() throws Exception {
		// payChannelName=tom selects YgSmsPayAdapterTom, whose Apis.payUI only reports false. So
		// unlock_all fails, no_such_product adds nothing, and after setPaid the next pay succeeds
		// because the product is already paid.
		useCommonConfig(CONFIG + "payChannelName=tom\npublishChannelName=wandoujia\n");
		Activity activity = startGame();
		YgSmsPayAdapterBase adapter = payAdapter();
		PayResults pay = new PayResults();

		assertTrue(adapter.onPrePay("unlock_all"));
		adapter.pay(activity, "unlock_all", pay);
		adapter.pay(activity, "no_such_product", pay);
		adapter.setPaid(activity, "unlock_all");
		adapter.pay(activity, "unlock_all", pay);

		assertEquals(YgSmsPayAdapterTom.class, adapter.getClass());
		assertEquals(Arrays.asList("failed", "success"), pay.results);
	}
}
