package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_Location_Activity;

/**
 * Click handler whose onClick has no effect. A view given it becomes clickable but reacts to
 * nothing.
 */
public final class EmptyClickListener implements View.OnClickListener {
	final Statistic_Check_Location_Activity activity;
	public EmptyClickListener(Statistic_Check_Location_Activity pActivity) {
		activity=pActivity;
	}
	 @Override
	 public final void onClick(View v) {}
}
