package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.YaoYaoKanActivity;
import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

/**
 * Opens the 10-point game if the user has more than 10 points, otherwise shows the score panel.
 */
public final class YaoYaoKanScore10ClickListener implements android.view.View.OnClickListener {

    final YaoYaoKanActivity activity;

    public YaoYaoKanScore10ClickListener(YaoYaoKanActivity welcomeActivity)
    {
        activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view)
    {
        int scores = YaoYaoKanActivity.getScores(activity);
        // Strictly greater: with exactly 10 points the score panel is shown, and with 11 the game
        // opens.
        if(scores > 10){
            Intent intent = new Intent(activity, YaoYaoKanDetailActivity.class);
            // active_id is read from the activity at click time.
            intent.putExtra("active_id",YaoYaoKanActivity.getActiveId(activity));
            // game_type "01" pairs with the 10-point entry. user_score is sent as the string "10",
            // not as an int.
            intent.putExtra("game_type","01");
            intent.putExtra("user_score","10");
            activity.startActivity(intent);
        }else {
            YaoYaoKanActivity.showScorePanel(activity);
        }
    }
}
