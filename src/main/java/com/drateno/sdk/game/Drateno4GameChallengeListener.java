/*
 * Receives the challenge events a community adapter reports through setChallengeListener.
 */
package com.drateno.sdk.game;

public interface Drateno4GameChallengeListener {
	void onChallengeReady(String crossId, String extra);

	void onChallengeFinished(boolean success, String challengeId, int score);
}
