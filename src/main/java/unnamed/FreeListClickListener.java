/*
 * Opens Statistic_Check_FreeList_Activity from the fragment's activity using an explicit intent
 * that carries no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;

final class FreeListClickListener implements View.OnClickListener {
	final StatisticCheckFragment fragment;

	public FreeListClickListener(StatisticCheckFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View views) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(),
				Statistic_Check_FreeList_Activity.class);
		fragment.startActivity(intent);

	}
}
