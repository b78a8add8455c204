/*
 * On click, looks up the camera at index 0 of the fragment's all-cameras list and starts the
 * fragment's remove-favorite task for it with type "1".
 */
package unnamed;

import android.view.View;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier0.ui.HIKVideoListFragment;

public final class CameraSlot0FavoriteListener implements View.OnClickListener{

	final HIKVideoListFragment fragment;
	
	public CameraSlot0FavoriteListener(HIKVideoListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		// Throws IndexOutOfBoundsException when the list has no entry at index 0.
		MonitorCameraInfo mci = (MonitorCameraInfo) HIKVideoListFragment.getAllCameras(fragment).get(0);
		fragment.startRemoveFavoriteTask(mci.getParentPostion(), mci.getId(), "1");
	}
}
