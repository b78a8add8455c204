/*
 * Toggles the first section of the LeftFragment side menu. Opening shows firstChild and this
 * section's arrow, switches its icon to btn_hover, hides secondChild, thirdChild and the other
 * four arrows, resets their icons to btn_normal, and calls showSubItems(0). Closing hides
 * firstChild and the arrow and resets the icon. The second, third and fourth section listeners
 * repeat this pattern with their own arrow, child and index.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.R;

public final class FirstSectionClickListener implements View.OnClickListener {
    /**
     * Fragment whose views are read and changed through its static getters.
     */
    final LeftFragment fragment;

    public FirstSectionClickListener(LeftFragment leftfragment)
    {
        fragment = leftfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // managementArrow's visibility is this section's open flag.
        if (LeftFragment.getManagementArrow(fragment).getVisibility() == View.VISIBLE)
        {
            // This section's arrow is visible, so the second section's is not, and hiding the
            // shared firstChild affects only this section.
            LeftFragment.getFirstChild(fragment).setVisibility(View.GONE);
            LeftFragment.getManagementArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getSrcManagement(fragment).setImageResource(R.drawable.btn_normal);
        }
        else
        {
            LeftFragment.getFirstChild(fragment).setVisibility(View.VISIBLE);
            LeftFragment.getManagementArrow(fragment).setVisibility(View.VISIBLE);
            LeftFragment.getSrcManagement(fragment).setImageResource(R.drawable.btn_hover);

            // Closes every other section so that this section's arrow is the only visible one.
            LeftFragment.getSecondChild(fragment).setVisibility(View.GONE);
            LeftFragment.getThirdChild(fragment).setVisibility(View.GONE);
            LeftFragment.getAttendanceArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getReportArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getMobofficingArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getContactArrow(fragment).setVisibility(View.GONE);

            LeftFragment.getSrcAttendance(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcReport(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcMobofficing(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcContact(fragment).setImageResource(R.drawable.btn_normal);

            // showSubItems runs only when the section opens; collapsing leaves the current selection
            // unchanged.
            fragment.showSubItems(0);
        }
    }
}
