/*
 * Opens the free-list screen's filter dialog when the attached view is clicked, by calling the
 * activity's static showFilterDialog.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;

public final class SearchClickListener6 implements View.OnClickListener {
	final Statistic_Check_FreeList_Activity activity;
	public SearchClickListener6(Statistic_Check_FreeList_Activity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View view) {
        Statistic_Check_FreeList_Activity.showFilterDialog(activity);
    }
}
