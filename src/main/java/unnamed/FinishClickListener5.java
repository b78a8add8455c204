package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_Location_Activity;

/**
 * Click handler that closes the location activity with finish(), returning to the screen below it
 * in the back stack.
 */
public final class FinishClickListener5 implements View.OnClickListener {
	final Statistic_Check_Location_Activity activity;

	public FinishClickListener5(Statistic_Check_Location_Activity pActivity) {
		activity=pActivity;
	}
	
   @Override
   public final void onClick(View v) {
	      activity.finish();
   }
}
