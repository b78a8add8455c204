package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.R;

/**
 * Opens or closes the menu panel and list together, based on the list layout's current visibility.
 */
public final class MenuToggleClickListener implements View.OnClickListener {
	final LeftFragment fragment;

	public MenuToggleClickListener(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (LeftFragment.getMenuListLayout(this.fragment).getVisibility() == View.VISIBLE) {
			LeftFragment.getMenuPanel(this.fragment).setVisibility(View.GONE);
			LeftFragment.getMenuListLayout(this.fragment).setVisibility(View.GONE);
			LeftFragment.getMenuToggleIcon(this.fragment).setImageResource(R.drawable.btn_normal);
		} else {
			// Opening collapses every section container and resets each arrow to btn_normal, so
			// the menu always opens with all sections closed.
			LeftFragment.getMenuPanel(this.fragment).setVisibility(View.VISIBLE);
			LeftFragment.getMenuListLayout(this.fragment).setVisibility(View.VISIBLE);
			LeftFragment.getMenuToggleIcon(this.fragment).setImageResource(R.drawable.btn_hover);
			LeftFragment.getAttendanceContainer(this.fragment).setVisibility(View.GONE);
			LeftFragment.getReportContainer(this.fragment).setVisibility(View.GONE);
			LeftFragment.getManagementContainer(this.fragment).setVisibility(View.GONE);
			LeftFragment.getMobofficingContainer(this.fragment).setVisibility(View.GONE);
			LeftFragment.getContactContainer(this.fragment).setVisibility(View.GONE);
			LeftFragment.getFifthContainer(this.fragment).setVisibility(View.GONE);
			LeftFragment.getReportArrow(this.fragment).setImageResource(R.drawable.btn_normal);
			LeftFragment.getAttendanceArrow(this.fragment).setImageResource(R.drawable.btn_normal);
			LeftFragment.getMobofficingArrow(this.fragment).setImageResource(R.drawable.btn_normal);
			LeftFragment.getContactArrow(this.fragment).setImageResource(R.drawable.btn_normal);
		}
		// The state is set to 4 on both the open and the close path.
		this.fragment.setMenuState(4);
	}
}
