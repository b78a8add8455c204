/*
 * Handles a pick in the functional-module list. It collapses the list and its bottom divider,
 * flips the arrow down and shows the chosen item's "purpose" label in the header.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.FeedbackActivity;
import com.android.orderlier0.ui.R;

public final class FeedbackPurposeItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final FeedbackActivity activity;

    public FeedbackPurposeItemClickListener(FeedbackActivity activity1)
    {
        activity = activity1;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        FeedbackActivity.getSpinnerFunctionalList(activity).setVisibility(View.GONE);
        FeedbackActivity.getDividerBottom(activity).setVisibility(View.GONE);
        FeedbackActivity.getPurposeUpImage(activity).setImageResource(R.drawable.btn_down);
        FeedbackActivity.getPurposeText(activity).setText(activity.purposeItems.get(position).get("purpose").toString());
        // The same label is stored as the shift name, which FeedbackSubmitThread puts in front of
        // the content as "label:content". FeedbackCategoryItemClickListener clears it whenever a
        // category is chosen.
        FeedbackActivity.setShiftName(activity, activity.purposeItems.get(position).get("purpose").toString());
    }
}
