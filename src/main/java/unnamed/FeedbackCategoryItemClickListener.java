/*
 * Handles a pick in the feedback category list. It collapses that list, shows the chosen label in
 * the header and maps the label to a purpose code from "001" to "005". Every branch also closes
 * the functional-module list and its bottom divider, resets that arrow and clears the shift name,
 * so a module chosen earlier is not sent with the new category. Only the fourth label makes the
 * module selector row visible, and only the second and fifth replace the content field's hint.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.FeedbackActivity;
import com.android.orderlier0.ui.R;

public final class FeedbackCategoryItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final FeedbackActivity activity;

    public FeedbackCategoryItemClickListener(FeedbackActivity activity1)
    {
        activity = activity1;
    }

    /**
     * The label is read from shiftItems at the clicked position, so the adapter must list items in
     * the same order as shiftItems, each with a non-null "shift" entry.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // The category list and its top divider are set to GONE and the arrow to the down
        // drawable, which is the state FeedbackDetailsToggleListener treats as closed.
        FeedbackActivity.getPinnerList(activity).setVisibility(View.GONE);
        FeedbackActivity.getDividerTop(activity).setVisibility(View.GONE);
        FeedbackActivity.getShiftUpImage(activity).setImageResource(R.drawable.btn_down);
        FeedbackActivity.getShiftText(activity).setText(activity.shiftItems.get(position).get("shift").toString());
        // Labels are compared as exact strings. A label that matches no branch leaves the purpose
        // name and shift name as they were, so the previous choice stays in effect.
        if(activity.shiftItems.get(position).get("shift").toString().equals("\u6545\u969C\u6295\u8BC9"))
        {
            FeedbackActivity.setPurposeName(activity, "001");
            FeedbackActivity.getSpinnerFunctionalLayout(activity).setVisibility(View.GONE);
            FeedbackActivity.getSpinnerFunctionalList(activity).setVisibility(View.GONE);
            FeedbackActivity.getPurposeUpImage(activity).setImageResource(R.drawable.btn_down);
            // With the shift name null, FeedbackSubmitThread sends the content text alone, with no
            // module prefix.
            FeedbackActivity.setShiftName(activity, null);
            FeedbackActivity.getDividerBottom(activity).setVisibility(View.GONE);
        } else
        if(activity.shiftItems.get(position).get("shift").toString().equals("\u4F7F\u7528\u5E2E\u52A9"))
        {
            // This branch and the fifth change the content hint; the other three keep whatever
            // hint was set last.
            FeedbackActivity.getContentEdit(activity).setHint("\u8BF7\u63CF\u8FF0\u60A8\u4F7F\u7528\u8FC7\u7A0B\u4E2D\u9047\u5230\u7684\u95EE\u9898");
            FeedbackActivity.setPurposeName(activity, "002");
            FeedbackActivity.getSpinnerFunctionalLayout(activity).setVisibility(View.GONE);
            FeedbackActivity.getSpinnerFunctionalList(activity).setVisibility(View.GONE);
            FeedbackActivity.getPurposeUpImage(activity).setImageResource(R.drawable.btn_down);
            FeedbackActivity.setShiftName(activity, null);
            FeedbackActivity.getDividerBottom(activity).setVisibility(View.GONE);
        } else
        if(activity.shiftItems.get(position).get("shift").toString().equals("\u65B0\u9700\u6C42"))
        {
            FeedbackActivity.setPurposeName(activity, "003");
            FeedbackActivity.getSpinnerFunctionalLayout(activity).setVisibility(View.GONE);
            FeedbackActivity.getSpinnerFunctionalList(activity).setVisibility(View.GONE);
            FeedbackActivity.getPurposeUpImage(activity).setImageResource(R.drawable.btn_down);
            FeedbackActivity.setShiftName(activity, null);
            FeedbackActivity.getDividerBottom(activity).setVisibility(View.GONE);
        } else
        if(activity.shiftItems.get(position).get("shift").toString().equals("\u529F\u80FD\u6539\u8FDB/\u4F18\u5316"))
        {
            FeedbackActivity.setPurposeName(activity, "004");
            // Only this category shows the module selector row. Its list stays closed until
            // FeedbackTypeToggleListener opens it, and the header text is reset to a fixed prompt
            // literal.
            FeedbackActivity.getSpinnerFunctionalLayout(activity).setVisibility(View.VISIBLE);
            FeedbackActivity.getSpinnerFunctionalList(activity).setVisibility(View.GONE);
            FeedbackActivity.getPurposeUpImage(activity).setImageResource(R.drawable.btn_down);
            FeedbackActivity.getPurposeText(activity).setText("\u5177\u4F53\u529F\u80FD\u6A21\u5757");
            // The shift name is cleared here as well, so a module must be picked again through
            // FeedbackPurposeItemClickListener before it is sent.
            FeedbackActivity.setShiftName(activity, null);
            FeedbackActivity.getDividerBottom(activity).setVisibility(View.GONE);
        } else
        if(activity.shiftItems.get(position).get("shift").toString().equals("\u670D\u52A1\u610F\u89C1/\u5EFA\u8BAE"))
        {
            FeedbackActivity.getContentEdit(activity).setHint("\u8BF7\u7559\u4E0B\u60A8\u5BF9\u5916\u52E4\u52A9\u624B\u63D0\u51FA\u5B9D\u8D35\u7684\u5EFA\u8BAE\u548C\u610F\u89C1");
            FeedbackActivity.setPurposeName(activity, "005");
            FeedbackActivity.getSpinnerFunctionalLayout(activity).setVisibility(View.GONE);
            FeedbackActivity.getSpinnerFunctionalList(activity).setVisibility(View.GONE);
            FeedbackActivity.getPurposeUpImage(activity).setImageResource(R.drawable.btn_down);
            FeedbackActivity.setShiftName(activity, null);
            FeedbackActivity.getDividerBottom(activity).setVisibility(View.GONE);
            return;
        }
    }
}
