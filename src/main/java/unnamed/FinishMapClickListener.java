package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_PositionOnMapActivity;

/**
 * Click handler that closes the map position activity with finish(), returning to the screen below
 * it in the back stack.
 */
public final class FinishMapClickListener implements View.OnClickListener {
	final Statistic_Check_PositionOnMapActivity activity;

	public FinishMapClickListener(Statistic_Check_PositionOnMapActivity pActivity) {
		activity=pActivity;
	}
	
   @Override
   public final void onClick(View v) {
	      activity.finish();
   }
}
