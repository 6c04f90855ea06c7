package com.drateno.sdk.game;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Base activity of the game: ties the Unity activity's life cycle to the SDK.
 */
public class Drateno4GameUnityActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Drateno4GameBasic.getInstance().init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Drateno4GameBasic.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Drateno4GameBasic.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Drateno4GameBasic.getInstance().destroy();
	}
}
