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
        // firstGrid's visibility is this section's open flag. Collapsing also hides
        // srcMobofficing, which the third section shares.
        if (LeftFragment.getFirstGrid(fragment).getVisibility() == 0)
        {
            LeftFragment.getSrcMobofficing(fragment).setVisibility(8);
            LeftFragment.getFirstGrid(fragment).setVisibility(8);

            LeftFragment.getFirstGridAdapter(fragment).setImageResource(R.drawable.btn_normal);
        }
        else
        {
            LeftFragment.getSrcMobofficing(fragment).setVisibility(0);
            LeftFragment.getFirstGrid(fragment).setVisibility(0);

            LeftFragment.getFirstGridAdapter(fragment).setImageResource(R.drawable.btn_hover);

            LeftFragment.getSrcAttendance(fragment).setVisibility(8);
            LeftFragment.getSrcContact(fragment).setVisibility(8);
            LeftFragment.getSrcManagement(fragment).setVisibility(8);
            LeftFragment.getLine1(fragment).setVisibility(8);
            LeftFragment.getLine2(fragment).setVisibility(8);
            LeftFragment.getSecondGrid(fragment).setVisibility(8);

            LeftFragment.getThirdGrid(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcReport(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getMenuData(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getAttendanceArrow(fragment).setImageResource(R.drawable.btn_normal);

            // Index 3 identifies this section to selectMenu, and only on opening.
            fragment.selectMenu(3);
        }
    }
}
