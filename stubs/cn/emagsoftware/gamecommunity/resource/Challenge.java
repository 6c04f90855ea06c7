/*
 * Stand-in for the community SDK's challenge resource, only its score callback.
 */
package cn.emagsoftware.gamecommunity.resource;

public class Challenge {

	public interface SubmitScoreCallback {
		void onSuccess(String result);

		void onFailure(String reason);
	}
}
