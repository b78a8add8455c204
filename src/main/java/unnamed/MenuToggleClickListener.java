package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.R;

/**
 * The contact section header: opens or closes its child panel and arrow together, based on the
 * arrow's current visibility.
 */
public final class MenuToggleClickListener implements View.OnClickListener {
	final LeftFragment fragment;

	public MenuToggleClickListener(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (LeftFragment.getContactArrow(this.fragment).getVisibility() == View.VISIBLE) {
			LeftFragment.getThirdChild(this.fragment).setVisibility(View.GONE);
			LeftFragment.getContactArrow(this.fragment).setVisibility(View.GONE);
			LeftFragment.getSrcContact(this.fragment).setImageResource(R.drawable.btn_normal);
		} else {
			// Opening collapses every other section's panel and arrow and resets their header
			// images to btn_normal, so only this section is open.
			LeftFragment.getThirdChild(this.fragment).setVisibility(View.VISIBLE);
			LeftFragment.getContactArrow(this.fragment).setVisibility(View.VISIBLE);
			LeftFragment.getSrcContact(this.fragment).setImageResource(R.drawable.btn_hover);
			LeftFragment.getFirstChild(this.fragment).setVisibility(View.GONE);
			LeftFragment.getSecondChild(this.fragment).setVisibility(View.GONE);
			LeftFragment.getManagementArrow(this.fragment).setVisibility(View.GONE);
			LeftFragment.getAttendanceArrow(this.fragment).setVisibility(View.GONE);
			LeftFragment.getReportArrow(this.fragment).setVisibility(View.GONE);
			LeftFragment.getMobofficingArrow(this.fragment).setVisibility(View.GONE);
			LeftFragment.getSrcManagement(this.fragment).setImageResource(R.drawable.btn_normal);
			LeftFragment.getSrcAttendance(this.fragment).setImageResource(R.drawable.btn_normal);
			LeftFragment.getSrcReport(this.fragment).setImageResource(R.drawable.btn_normal);
			LeftFragment.getSrcMobofficing(this.fragment).setImageResource(R.drawable.btn_normal);
		}
		// The sub-items of index 4 are loaded on both the open and the close path.
		this.fragment.showSubItems(4);
	}
}
