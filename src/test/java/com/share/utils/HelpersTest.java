/*
 * Tests helper code: Xml2Json flattening the cmcc community config, OperatorUtils mapping SIM
 * operator codes to an operator and channel id, and the dialogs that UIUtils builds.
 */
package com.share.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.drateno.sdk.game.SdkTestBase;
import com.share.android.utils.RR;
import com.share.android.utils.UIUtils;

import java.util.Arrays;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpersTest extends SdkTestBase {

	@Test
	public void xmlIsFlattenedToTheRootsChildrenAndTheirAttributes() {
		// Only the root element's children become keys, each an object of its attributes:
		// rank.distance is 10001, and init_params.packageName is present but empty.
		JSONObject json = Xml2Json.getJsonFromXml(context(), RR.raw(context(), "drateno_4_game_community_config_cmcc"));

		TreeSet<String> keys = new TreeSet<String>();
		// The keys go into a TreeSet so the comparison ignores JSONObject's iteration order.
		json.keys().forEachRemaining(keys::add);
		assertEquals(new TreeSet<String>(Arrays.asList("achievement", "init_params", "rank")), keys);
		assertEquals("10001", json.optJSONObject("rank").optString("distance"));
		assertEquals("", json.optJSONObject("init_params").optString("packageName", null));
	}

	@Test
	public void operatorsAreKnownByTheirCodesPrefix() {
		// Codes match by prefix: 4600212 starts with 46002. 46000, 46002 and 46007 give cmcc with
		// id 1; 46001 and 46006 give unicom with id 4; 46003 and 46011 give id 2. 31026 gives null
		// and 0 but still counts as available, while an empty code does not.
		setSim("4600212");
		assertEquals(OperatorUtils.Operator.cmcc, OperatorUtils.getOperator(context()));
		assertEquals(1, OperatorUtils.getOperatorChannelId(context()));
		setSim("46002");
		assertEquals(OperatorUtils.Operator.cmcc, OperatorUtils.getOperator(context()));
		setSim("46001");
		assertEquals(OperatorUtils.Operator.unicom, OperatorUtils.getOperator(context()));
		assertEquals(4, OperatorUtils.getOperatorChannelId(context()));
		setSim("46003");
		assertEquals(2, OperatorUtils.getOperatorChannelId(context()));
		setSim("46007");
		assertEquals(OperatorUtils.Operator.cmcc, OperatorUtils.getOperator(context()));
		setSim("46006");
		assertEquals(OperatorUtils.Operator.unicom, OperatorUtils.getOperator(context()));
		setSim("46011");
		assertEquals(2, OperatorUtils.getOperatorChannelId(context()));
		setSim("31026");
		assertNull(OperatorUtils.getOperator(context()));
		assertEquals(0, OperatorUtils.getOperatorChannelId(context()));
		assertTrue(OperatorUtils.checkOperatorAvailability(context()));
		setSim("");
		assertNull(OperatorUtils.getOperator(context()));
		assertFalse(OperatorUtils.checkOperatorAvailability(context()));
	}

	@Test
	public void dialogsAreBuiltUnshown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// The progress dialog is shown before its message (请稍后...) and cancelable flag are read
		// through the shadow.
		ProgressDialog progress = UIUtils.buildBlockProgress(activity);
		progress.show();
		assertEquals("请稍后...", shadowOf(progress).getMessage());
		assertFalse(shadowOf(progress).isCancelable());

		// The result dialog comes back unshown. With an empty message it has only the positive 确定
		// button; the negative button exists but is GONE.
		AlertDialog result = UIUtils.buildResultDialog(activity, "标题", "");
		assertFalse(result.isShowing());
		result.show();
		assertEquals("标题", shadowOf(result).getTitle());
		assertEquals("确定", result.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals(android.view.View.GONE, result.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}
}
