/*
 * Closes the free-list statistics screen when the attached view is clicked, by calling finish on
 * the activity given at construction.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;

public final class BackClickListener3 implements View.OnClickListener {
	final Statistic_Check_FreeList_Activity activity;
	public BackClickListener3(Statistic_Check_FreeList_Activity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View view) {
        activity.finish();
    }
}
