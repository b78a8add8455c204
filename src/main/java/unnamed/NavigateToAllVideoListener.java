/*
 * On click, stops every video, sets version "000" on the host, which must be a WelcomeActivity,
 * and starts the fragment's swap task with code 11 and argument 0.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.HIKVideoListFragment;
import com.android.orderlier0.ui.WelcomeActivity;

public final class NavigateToAllVideoListener implements View.OnClickListener{

	final HIKVideoListFragment fragment;
	
	public NavigateToAllVideoListener(HIKVideoListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		fragment.stopAllVideos();
		((WelcomeActivity) fragment.getActivity()).setVersion("000");
		fragment.startSwapTask(11, 0);
	}
}
