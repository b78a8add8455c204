/*
 * On click, stops every video and starts the fragment's swap task with code 12 and argument 3,
 * this slot's index.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.HIKVideoListFragment;

public final class OpenDetailSlot3Listener implements View.OnClickListener{
	
	final HIKVideoListFragment fragment;
	
	public OpenDetailSlot3Listener(HIKVideoListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		fragment.stopAllVideos();
		fragment.startSwapTask(12, 3);
	}
}
