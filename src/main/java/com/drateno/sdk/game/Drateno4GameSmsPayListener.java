/*
 * Receives the outcome of an SMS pay: success, failure or cancel.
 */
package com.drateno.sdk.game;

public interface Drateno4GameSmsPayListener {
	void onSuccess();

	void onFailed();

	void onCanceled();
}
