package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.R;

/**
 * One of four section headers acting as an accordion. Opening this section hides the other
 * sections' views and resets their header images to btn_normal.
 */
public final class FirstSectionClickListener implements View.OnClickListener {
    final LeftFragment fragment;

    public FirstSectionClickListener(LeftFragment leftfragment)
    {
        fragment = leftfragment;
    }

    @Override
    public final void onClick(View paramView)
    {
        // srcManagement's visibility is this section's open flag, so only this section may leave
        // it shown. 0 is View.VISIBLE and 8 is View.GONE.
        if (LeftFragment.getSrcManagement(fragment).getVisibility() == 0)
        {
            LeftFragment.getSrcAttendance(fragment).setVisibility(8);
            LeftFragment.getSrcManagement(fragment).setVisibility(8);
            LeftFragment.getSrcReport(fragment).setImageResource(R.drawable.btn_normal);
        }
        else
        {
            LeftFragment.getSrcAttendance(fragment).setVisibility(0);
            LeftFragment.getSrcManagement(fragment).setVisibility(0);
            LeftFragment.getSrcReport(fragment).setImageResource(R.drawable.btn_hover);

            LeftFragment.getSrcMobofficing(fragment).setVisibility(8);
            LeftFragment.getSrcContact(fragment).setVisibility(8);
            LeftFragment.getLine1(fragment).setVisibility(8);
            LeftFragment.getLine2(fragment).setVisibility(8);
            LeftFragment.getFirstGrid(fragment).setVisibility(8);
            LeftFragment.getSecondGrid(fragment).setVisibility(8);

            LeftFragment.getThirdGrid(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getMenuData(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getFirstGridAdapter(fragment).setImageResource(R.drawable.btn_normal);
            LeftFragment.getAttendanceArrow(fragment).setImageResource(R.drawable.btn_normal);

            // selectMenu runs only when the section opens; collapsing leaves the current selection
            // unchanged.
            fragment.selectMenu(0);
        }
    }
}
