package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.R;

/**
 * Second accordion header. Opening it hides every other section's views and resets the other
 * header images, so only one section is open at a time.
 */
public final class SecondSectionClickListener implements View.OnClickListener {
    final LeftFragment fragment;

    public SecondSectionClickListener(LeftFragment leftfragment)
    {
        fragment = leftfragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        // line1's visibility is this section's open flag. Any other section that shows line1 would
        // make this header act as a collapse.
        if (LeftFragment.getLine1(fragment).getVisibility() == 0)
        {
            LeftFragment.getSrcAttendance(fragment).setVisibility(8);
            LeftFragment.getLine1(fragment).setVisibility(8);

            LeftFragment.getThirdGrid(fragment).setImageResource(R.drawable.btn_normal);
        }
        else
        {
            LeftFragment.getSrcAttendance(fragment).setVisibility(0);
            LeftFragment.getLine1(fragment).setVisibility(0);

            LeftFragment.getThirdGrid(fragment).setImageResource(R.drawable.btn_hover);

            LeftFragment.getSrcMobofficing(fragment).setVisibility(8);
            LeftFragment.getSrcContact(fragment).setVisibility(8);
            LeftFragment.getSrcManagement(fragment).setVisibility(8);
            LeftFragment.getLine2(fragment).setVisibility(8);
            LeftFragment.getFirstGrid(fragment).setVisibility(8);
            LeftFragment.getSecondGrid(fragment).setVisibility(8);

            LeftFragment.getSrcReport(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getMenuData(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getFirstGridAdapter(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getAttendanceArrow(fragment).setImageResource(R.drawable.btn_normal);

            // Index 1 identifies this section to selectMenu. Nothing is selected on collapse.
            fragment.selectMenu(1);
        }
    }
}
