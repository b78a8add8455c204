/*
 * Opens or closes the functional-module list when its header is tapped, showing or hiding the
 * bottom divider with it and swapping the arrow between the up and down drawables. The category
 * and module item listeners close the list the same way, by setting it to GONE.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.FeedbackActivity;
import com.android.orderlier0.ui.R;

public final class FeedbackTypeToggleListener
    implements android.view.View.OnClickListener
{
    final FeedbackActivity activity;

    public FeedbackTypeToggleListener(FeedbackActivity activity1)
    {
        activity = activity1;
    }

    public final void onClick(View view)
    {
        int i = FeedbackActivity.getSpinnerFunctionalList(activity).getVisibility();
        // i is reused: it holds the visibility flag for the test and then the drawable id passed
        // to setImageResource.
        android.widget.ImageView imageview = null;
        // Only a fully hidden (GONE) list is opened. Any other state collapses it.
        if(i == View.GONE)
        {
            FeedbackActivity.getSpinnerFunctionalList(activity).setVisibility(View.VISIBLE);
            FeedbackActivity.getDividerBottom(activity).setVisibility(View.VISIBLE);
            imageview = FeedbackActivity.getPurposeUpImage(activity);
            i = R.drawable.btn_up;
        } else
        {
            FeedbackActivity.getSpinnerFunctionalList(activity).setVisibility(View.GONE);
            FeedbackActivity.getDividerBottom(activity).setVisibility(View.GONE);
            imageview = FeedbackActivity.getPurposeUpImage(activity);
            i = R.drawable.btn_down;
        }
        imageview.setImageResource(i);
    }
}
