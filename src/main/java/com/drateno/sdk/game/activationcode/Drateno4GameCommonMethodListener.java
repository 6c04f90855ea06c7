/*
 * Receives a common method's result as JSON text, such as {"state":1}.
 */
package com.drateno.sdk.game.activationcode;

public interface Drateno4GameCommonMethodListener {
	void callback(String result);
}
