package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.YaoYaoKanActivity;
import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

/**
 * Opens the 50-point game if the user has more than 50 points, otherwise shows the score panel.
 */
public final class YaoYaoKanScore50ClickListener implements android.view.View.OnClickListener {

    final YaoYaoKanActivity activity;

    public YaoYaoKanScore50ClickListener(YaoYaoKanActivity welcomeActivity)
    {
        activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view)
    {
        int scores = YaoYaoKanActivity.getScores(activity);
        // Strictly greater: with exactly 50 points the score panel is shown, and with 51 the game
        // opens.
        if(scores > 50){
            Intent intent = new Intent(activity, YaoYaoKanDetailActivity.class);
            // active_id is read from the activity at click time.
            intent.putExtra("active_id", YaoYaoKanActivity.getActiveId(activity));
            // game_type "02" pairs with the 50-point entry. user_score is sent as the string "50",
            // not as an int.
            intent.putExtra("game_type","02");
            intent.putExtra("user_score","50");
            activity.startActivity(intent);
        }else {
            YaoYaoKanActivity.showScorePanel(activity);
        }
    }
}
