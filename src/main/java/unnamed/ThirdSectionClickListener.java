package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.R;

/**
 * Third accordion header. Opening it collapses the other sections and resets their header images,
 * keeping a single section open.
 */
public final class ThirdSectionClickListener implements View.OnClickListener {
    final LeftFragment fragment;

    public ThirdSectionClickListener(LeftFragment leftfragment)
    {
        fragment = leftfragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        // line2's visibility is this section's open flag. The fourth section also uses
        // srcMobofficing, so line2 is what tells the two apart.
        if (LeftFragment.getLine2(fragment).getVisibility() == 0)
        {
            LeftFragment.getSrcMobofficing(fragment).setVisibility(8);
            LeftFragment.getLine2(fragment).setVisibility(8);

            LeftFragment.getMenuData(fragment).setImageResource(R.drawable.btn_normal);
        }
        else
        {
            LeftFragment.getSrcMobofficing(fragment).setVisibility(0);
            LeftFragment.getLine2(fragment).setVisibility(0);

            LeftFragment.getMenuData(fragment).setImageResource(R.drawable.btn_hover);

            LeftFragment.getSrcAttendance(fragment).setVisibility(8);
            LeftFragment.getSrcContact(fragment).setVisibility(8);
            LeftFragment.getSrcManagement(fragment).setVisibility(8);
            LeftFragment.getLine1(fragment).setVisibility(8);
            LeftFragment.getFirstGrid(fragment).setVisibility(8);
            LeftFragment.getSecondGrid(fragment).setVisibility(8);

            LeftFragment.getThirdGrid(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getSrcReport(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getFirstGridAdapter(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getAttendanceArrow(fragment).setImageResource(R.drawable.btn_normal);

            // Index 2 identifies this section to selectMenu, and only on opening.
            fragment.selectMenu(2);
        }
    }
}
