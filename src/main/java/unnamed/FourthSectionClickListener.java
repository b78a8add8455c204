package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.R;

/**
 * Fourth accordion header. Opening it collapses the other sections and resets their header images
 * to btn_normal.
 */
public final class FourthSectionClickListener implements View.OnClickListener {
    final LeftFragment fragment;

    public FourthSectionClickListener(LeftFragment leftfragment)
    {
        fragment = leftfragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        // mobofficingArrow's visibility is this section's open flag. Collapsing also hides
        // secondChild, which the third section shares.
        if (LeftFragment.getMobofficingArrow(fragment).getVisibility() == 0)
        {
            LeftFragment.getSecondChild(fragment).setVisibility(8);
            LeftFragment.getMobofficingArrow(fragment).setVisibility(8);

            LeftFragment.getSrcMobofficing(fragment).setImageResource(R.drawable.btn_normal);
        }
        else
        {
            LeftFragment.getSecondChild(fragment).setVisibility(0);
            LeftFragment.getMobofficingArrow(fragment).setVisibility(0);

            LeftFragment.getSrcMobofficing(fragment).setImageResource(R.drawable.btn_hover);

            LeftFragment.getFirstChild(fragment).setVisibility(8);
            LeftFragment.getThirdChild(fragment).setVisibility(8);
            LeftFragment.getManagementArrow(fragment).setVisibility(8);
            LeftFragment.getAttendanceArrow(fragment).setVisibility(8);
            LeftFragment.getReportArrow(fragment).setVisibility(8);
            LeftFragment.getContactArrow(fragment).setVisibility(8);

            LeftFragment.getSrcAttendance(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcManagement(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcReport(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcContact(fragment).setImageResource(R.drawable.btn_normal);

            // Index 3 identifies this section to showSubItems, and only on opening.
            fragment.showSubItems(3);
        }
    }
}
