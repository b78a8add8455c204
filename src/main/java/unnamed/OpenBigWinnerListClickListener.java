/*
 * Opens BigWinnerListActivity with the period and total-score text currently shown, passed as the
 * extras game_time and total_score; they are the displayed strings, such as the full period label,
 * not parsed numbers.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.BigWinnerListActivity;
import com.android.orderlier0.ui.BigWinnerNewActivity;

public final class OpenBigWinnerListClickListener implements View.OnClickListener {
	final BigWinnerNewActivity activity;

	public OpenBigWinnerListClickListener(final BigWinnerNewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		Intent intent = new Intent(activity, BigWinnerListActivity.class);
   		intent.putExtra("game_time", BigWinnerNewActivity.getPeriodsView(activity).getText().toString());
   		intent.putExtra("total_score", BigWinnerNewActivity.getTotalScoreView(activity).getText().toString());
		activity.startActivity(intent);	
	}

}
