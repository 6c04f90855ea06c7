/*
 * A dialog without a title whose whole content is the drateno_4_game_telecom_pay_bg image, looked
 * up by name.
 */
package com.drateno.sdk.game.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ImageView;

import com.share.android.utils.RR;

/**
 * The background shown behind China Telecom's pay page.
 */
public class YgTelecomBgDialog extends Dialog {

	public YgTelecomBgDialog(Activity activity) {
		super(activity);
		// Android requires window features to be requested before content is set, so this line
		// precedes setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageView background = new ImageView(activity);
		background.setImageResource(RR.drawable(activity, "drateno_4_game_telecom_pay_bg"));
		setContentView(background);
	}
}
