/*
 * Closes the feedback screen by finishing its activity on click, with no check on what was
 * entered.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.FeedbackActivity;

public final class FeedbackFinishListener
    implements android.view.View.OnClickListener
{
    final FeedbackActivity activity;

    public FeedbackFinishListener(FeedbackActivity activity1)
    {
        activity = activity1;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
