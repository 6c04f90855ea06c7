/*
 * Receives whether the player confirmed the pay tip: true for OK, false for Cancel.
 */
package com.drateno.sdk.game.smspay;

public interface YgIConfirmPayListener {
	void onResult(boolean confirmed);
}
