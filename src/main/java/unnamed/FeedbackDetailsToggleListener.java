/*
 * Opens or closes the feedback category list when its header is tapped, and keeps the top divider
 * and the arrow image in step with the list. The list's current visibility decides which way it
 * goes.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.FeedbackActivity;
import com.android.orderlier0.ui.R;

public final class FeedbackDetailsToggleListener
    implements android.view.View.OnClickListener
{
    final FeedbackActivity activity;

    public FeedbackDetailsToggleListener(FeedbackActivity activity1)
    {
        activity = activity1;
    }

    public final void onClick(View view)
    {
        int i = FeedbackActivity.getPinnerList(activity).getVisibility();
        // i first holds the visibility flag and is then reused for the drawable id, so both
        // branches set imageview and i before the single setImageResource call.
        android.widget.ImageView imageview = null;
        // Only GONE counts as hidden, so a list left
        // INVISIBLE would be collapsed again.
        if(i == View.GONE)
        {
            FeedbackActivity.getPinnerList(activity).setVisibility(View.VISIBLE);
            FeedbackActivity.getDividerTop(activity).setVisibility(View.VISIBLE);
            imageview = FeedbackActivity.getShiftUpImage(activity);
            i = R.drawable.btn_up;
        } else
        {
            FeedbackActivity.getPinnerList(activity).setVisibility(View.GONE);
            FeedbackActivity.getDividerTop(activity).setVisibility(View.GONE);
            imageview = FeedbackActivity.getShiftUpImage(activity);
            i = R.drawable.btn_down;
        }
        imageview.setImageResource(i);
    }
}
