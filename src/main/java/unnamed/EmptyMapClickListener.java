package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_PositionOnMapActivity;

/**
 * Click handler for the map screen whose onClick has no effect. A view given it becomes clickable
 * but reacts to nothing.
 */
public final class EmptyMapClickListener implements View.OnClickListener {
	final Statistic_Check_PositionOnMapActivity activity;

	public EmptyMapClickListener(Statistic_Check_PositionOnMapActivity pActivity) {
		activity=pActivity;
	}
	 @Override
	 public final void onClick(View v) {}
}
