/*
 * Base for Robolectric tests of the SDK. Each test's System.out is captured and then restored.
 * After each test the SDK is destroyed and every online.* system property is cleared, so cached
 * channels, hooks and settings do not carry over to the next test. Helpers set the SIM operator,
 * start the game activity, swap in a common config text and click dialog buttons, and PayResults
 * records pay callbacks.
 */
package com.drateno.sdk.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.share.android.utils.RR;
import com.welrivel.wdj.SkiSafari.skizgfmainActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs a test under Robolectric with what the program prints captured, and resets the SDK's
 * singletons afterwards the way the program does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

	private final PrintStream mStdout = System.out;
	private final ByteArrayOutputStream mOutput = new ByteArrayOutputStream();

	@Before
	public void captureOutput() {
		// Autoflush makes each println reach mOutput at once, so output() sees it without a flush.
		System.setOut(new PrintStream(mOutput, true));
	}

	@After
	public void resetSdk() {
		// Runs destroyChannel and destroyAllInstance, so the next test's first lookup reads its
		// config afresh.
		Drateno4GameBasic.getInstance().destroy();
		for (String key : System.getProperties().stringPropertyNames()) {
			if (key.startsWith("online.")) {
				System.clearProperty(key);
			}
		}
		System.setOut(mStdout);
	}

	protected String output() {
		return new String(mOutput.toByteArray(), StandardCharsets.UTF_8);
	}

	protected Context context() {
		return Drateno4GameApplication.getContext();
	}

	protected void setSim(String operator) {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimOperator(operator);
	}

	protected skizgfmainActivity startGame() {
		// setup takes the activity through create, start and resume before returning it.
		return Robolectric.buildActivity(skizgfmainActivity.class).setup().get();
	}

	/**
	 * Makes the application context serve this text as the raw common config.
	 */
	protected void useCommonConfig(final String properties) throws Exception {
		final Application application = RuntimeEnvironment.getApplication();
		// The id is looked up in the real resources before they are wrapped, so the override below
		// knows which raw id to serve.
		final int configId = RR.raw(application, "drateno_4_game_common_config");
		final Resources resources = application.getResources();
		final Resources configResources = new Resources(resources.getAssets(), resources.getDisplayMetrics(),
				resources.getConfiguration()) {
			@Override
			public InputStream openRawResource(int id) {
				// Only the common config id is answered with the given text; every other raw
				// resource is read as usual.
				if (id == configId) {
					return new ByteArrayInputStream(properties.getBytes(StandardCharsets.UTF_8));
				}
				return super.openRawResource(id);
			}
		};
		// The static context is replaced by reflection so the SDK reads through these resources.
		// Code that has already read the config keeps its values; the factory test shows a new
		// config taking effect only after destroyChannel.
		Field context = Drateno4GameApplication.class.getDeclaredField("mContext");
		context.setAccessible(true);
		context.set(null, new ContextWrapper(application) {
			@Override
			public Resources getResources() {
				return configResources;
			}
		});
	}

	protected static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling the main looper runs the work the click posted, so listeners have fired by the
		// time click returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Records what a pay listener was told, in order.
	 */
	public static class PayResults implements Drateno4GameSmsPayListener {
		public final List<String> results = new ArrayList<String>();

		@Override
		public void onSuccess() {
			results.add("success");
		}

		@Override
		public void onFailed() {
			results.add("failed");
		}

		@Override
		public void onCanceled() {
			results.add("canceled");
		}
	}
}
