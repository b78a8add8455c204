/*
 * On click, looks up the camera at index 3 of the fragment's all-cameras list and starts the
 * fragment's remove-favorite task for it with type "1".
 */
package unnamed;

import android.view.View;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier0.ui.HIKVideoListFragment;

public final class CameraSlot3FavoriteListener implements View.OnClickListener{

	final HIKVideoListFragment fragment;
	
	public CameraSlot3FavoriteListener(HIKVideoListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		// Throws IndexOutOfBoundsException when the list holds fewer than four cameras.
		MonitorCameraInfo mci = (MonitorCameraInfo) HIKVideoListFragment.getAllCameras(fragment).get(3);
		fragment.startRemoveFavoriteTask(mci.getParentPostion(), mci.getId(), "1");
	}
}
