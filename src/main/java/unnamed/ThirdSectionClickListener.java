/*
 * Toggles the third section of the LeftFragment side menu. Opening shows secondChild and the
 * report arrow, switches its icon to btn_hover, hides firstChild, thirdChild and the other four
 * arrows, resets their icons to btn_normal, and calls showSubItems(2). Closing hides secondChild
 * and the arrow and resets the icon. secondChild is shared with the fourth section, so that
 * section's arrow is hidden when this one opens.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.R;

public final class ThirdSectionClickListener implements View.OnClickListener {
    /**
     * Fragment whose views are read and changed through its static getters.
     */
    final LeftFragment fragment;

    public ThirdSectionClickListener(LeftFragment leftfragment)
    {
        fragment = leftfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // reportArrow's visibility is this section's open flag. The fourth section also uses
        // secondChild, so the arrow is what tells the two apart.
        if (LeftFragment.getReportArrow(fragment).getVisibility() == View.VISIBLE)
        {
            // Hiding secondChild here also hides it for the fourth section, but that section is
            // already closed whenever this arrow is visible.
            LeftFragment.getSecondChild(fragment).setVisibility(View.GONE);
            LeftFragment.getReportArrow(fragment).setVisibility(View.GONE);

            LeftFragment.getSrcReport(fragment).setImageResource(R.drawable.btn_normal);
        }
        else
        {
            // The same secondChild view is reused; showSubItems(2) below sets which items it
            // shows.
            LeftFragment.getSecondChild(fragment).setVisibility(View.VISIBLE);
            LeftFragment.getReportArrow(fragment).setVisibility(View.VISIBLE);

            LeftFragment.getSrcReport(fragment).setImageResource(R.drawable.btn_hover);

            // Closes every other section so that this section's arrow is the only visible one.
            LeftFragment.getFirstChild(fragment).setVisibility(View.GONE);
            LeftFragment.getThirdChild(fragment).setVisibility(View.GONE);
            LeftFragment.getManagementArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getAttendanceArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getMobofficingArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getContactArrow(fragment).setVisibility(View.GONE);

            LeftFragment.getSrcAttendance(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcManagement(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcMobofficing(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcContact(fragment).setImageResource(R.drawable.btn_normal);

            // Index 2 identifies this section to showSubItems, and only on opening.
            fragment.showSubItems(2);
        }
    }
}
