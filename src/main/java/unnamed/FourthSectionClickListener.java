/*
 * Toggles the fourth section of the LeftFragment side menu. Opening shows secondChild and the
 * mobofficing arrow, switches its icon to btn_hover, hides firstChild, thirdChild and the other
 * four arrows, resets their icons to btn_normal, and calls showSubItems(3). Closing hides
 * secondChild and the arrow and resets the icon. secondChild is shared with the third section, so
 * that section's arrow is hidden when this one opens.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.R;

public final class FourthSectionClickListener implements View.OnClickListener {
    /**
     * Fragment whose views are read and changed through its static getters.
     */
    final LeftFragment fragment;

    public FourthSectionClickListener(LeftFragment leftfragment)
    {
        fragment = leftfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // mobofficingArrow's visibility is this section's open flag. Collapsing also hides
        // secondChild, which the third section shares.
        if (LeftFragment.getMobofficingArrow(fragment).getVisibility() == View.VISIBLE)
        {
            LeftFragment.getSecondChild(fragment).setVisibility(View.GONE);
            LeftFragment.getMobofficingArrow(fragment).setVisibility(View.GONE);

            LeftFragment.getSrcMobofficing(fragment).setImageResource(R.drawable.btn_normal);
        }
        else
        {
            // The same secondChild view is reused; showSubItems(3) below is what tells it to show
            // this section's items.
            LeftFragment.getSecondChild(fragment).setVisibility(View.VISIBLE);
            LeftFragment.getMobofficingArrow(fragment).setVisibility(View.VISIBLE);

            LeftFragment.getSrcMobofficing(fragment).setImageResource(R.drawable.btn_hover);

            // Closes every other section so that this section's arrow is the only visible one.
            LeftFragment.getFirstChild(fragment).setVisibility(View.GONE);
            LeftFragment.getThirdChild(fragment).setVisibility(View.GONE);
            LeftFragment.getManagementArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getAttendanceArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getReportArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getContactArrow(fragment).setVisibility(View.GONE);

            LeftFragment.getSrcAttendance(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcManagement(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcReport(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcContact(fragment).setImageResource(R.drawable.btn_normal);

            // Index 3 identifies this section to showSubItems, and only on opening.
            fragment.showSubItems(3);
        }
    }
}
