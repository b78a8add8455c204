/*
 * Toggles the second section of the LeftFragment side menu. Opening shows firstChild and the
 * attendance arrow, switches its icon to btn_hover, hides secondChild, thirdChild and the other
 * four arrows, resets their icons to btn_normal, and calls showSubItems(1). Closing hides
 * firstChild and the arrow and resets the icon. firstChild is shared with the first section, so
 * that section's arrow is hidden when this one opens.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.R;

public final class SecondSectionClickListener implements View.OnClickListener {
    /**
     * Fragment whose views are read and changed through its static getters.
     */
    final LeftFragment fragment;

    public SecondSectionClickListener(LeftFragment leftfragment)
    {
        fragment = leftfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // attendanceArrow's visibility is this section's open flag. The first section also uses
        // firstChild, so the arrow is what tells the two apart.
        if (LeftFragment.getAttendanceArrow(fragment).getVisibility() == View.VISIBLE)
        {
            // Hiding firstChild here also hides it for the first section, but that section is
            // already closed whenever this arrow is visible.
            LeftFragment.getFirstChild(fragment).setVisibility(View.GONE);
            LeftFragment.getAttendanceArrow(fragment).setVisibility(View.GONE);

            LeftFragment.getSrcAttendance(fragment).setImageResource(R.drawable.btn_normal);
        }
        else
        {
            // The same firstChild view is reused; showSubItems(1) below sets which items it shows.
            LeftFragment.getFirstChild(fragment).setVisibility(View.VISIBLE);
            LeftFragment.getAttendanceArrow(fragment).setVisibility(View.VISIBLE);

            LeftFragment.getSrcAttendance(fragment).setImageResource(R.drawable.btn_hover);

            // Closes every other section so that this section's arrow is the only visible one.
            LeftFragment.getSecondChild(fragment).setVisibility(View.GONE);
            LeftFragment.getThirdChild(fragment).setVisibility(View.GONE);
            LeftFragment.getManagementArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getReportArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getMobofficingArrow(fragment).setVisibility(View.GONE);
            LeftFragment.getContactArrow(fragment).setVisibility(View.GONE);

            LeftFragment.getSrcManagement(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcReport(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcMobofficing(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcContact(fragment).setImageResource(R.drawable.btn_normal);

            // Index 1 identifies this section to showSubItems. Nothing is selected on collapse.
            fragment.showSubItems(1);
        }
    }
}
