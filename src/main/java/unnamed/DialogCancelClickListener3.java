/*
 * Cancels the free-list screen's filter dialog when the attached view is clicked; the dialog is
 * looked up from the activity at click time.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;

public final class DialogCancelClickListener3 implements View.OnClickListener {
	final Statistic_Check_FreeList_Activity activity;

	public DialogCancelClickListener3(Statistic_Check_FreeList_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Statistic_Check_FreeList_Activity.getFilterDialog(activity).cancel();
	}
}
