/*
 * Stand-in for the Unity engine's activity: a plain activity with no engine behind it.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
