package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier0.ui.YaoYaoKanActivity;

/**
 * Closes the activity with an OK result.
 */
public final class YaoYaoKanCloseClickListener implements android.view.View.OnClickListener {

    final YaoYaoKanActivity activity;

    public YaoYaoKanCloseClickListener(YaoYaoKanActivity welcomeActivity)
    {
        activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The result is set before finish so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        // Closes unconditionally; repeated clicks are not filtered here.
        activity.finish();
    }
}
