/*
 * Stand-in for the leaderboard service: keeps the scores reported in this run and shows them,
 * highest first, in a dialog.
 */
package standin;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Leaderboard {

	private static final List<Integer> sScores = new ArrayList<Integer>();

	public static void submitScore(Activity activity, int score) {
		sScores.add(score);
		Collections.sort(sScores, Collections.reverseOrder());
	}

	public static void show(Activity activity) {
		StringBuilder board = new StringBuilder();
		for (int score : sScores) {
			board.append(score).append('\n');
		}
		new AlertDialog.Builder(activity).setTitle("排行榜").setMessage(board.toString().trim()).show();
	}
}
