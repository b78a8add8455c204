package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier0.ui.YaoYaoKanActivity;

/**
 * Closes the activity with an OK result unless the click came too fast after the previous one.
 */
public final class YaoYaoKanGuardedCloseClickListener implements android.view.View.OnClickListener {

    final YaoYaoKanActivity activity;

    public YaoYaoKanGuardedCloseClickListener(YaoYaoKanActivity welcomeActivity)
    {
        activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // When isFastClick reports a repeat, the click is dropped and the activity stays open.
        if (!AppUtils.isFastClick())
        {
            // The result is set before finish so the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
