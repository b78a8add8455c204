/*
 * Handles the action button of a favorite-list row. It picks an operation type from the camera's
 * order number and shows a new progress dialog. It then starts the fragment's add-favorite task
 * with the camera's parent position, its id and that type.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.HIKVideoListFragment;

public final class ItemActionClickListener implements View.OnClickListener{

	final HIKVideoListFragment.MyAdapter adapter;
	
	public ItemActionClickListener(HIKVideoListFragment.MyAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v) {
		//获取item的位置下标
		int mPostion = (Integer) v.getTag();
		MonitorCameraInfo mci = (MonitorCameraInfo) HIKVideoListFragment.getFavoriteCameras(adapter.fragment).get(mPostion);
		//根据收藏状态记录操作类型
		HIKVideoListFragment.setSelectedName(adapter.fragment, "0");
		// Order number 1000 keeps type "0", and any other value gives "1". Handler case 1 later
		// chooses its toast text by this stored value.
		if (mci.getOrder_number()!=1000) HIKVideoListFragment.setSelectedName(adapter.fragment, "1");
		//设置进度条可见
		HIKVideoListFragment.setProgressDialog(adapter.fragment, CustomProgressDialog.createDialog(adapter.fragment.getActivity()));
		HIKVideoListFragment.getProgressDialog(adapter.fragment).show();
		if (!HIKVideoListFragment.getAllCameras(adapter.fragment).isEmpty()) {
			// markDataLoaded runs only when the all-cameras list holds at least four entries.
			if (HIKVideoListFragment.getAllCameras(adapter.fragment).size()>=4) HIKVideoListFragment.markDataLoaded(adapter.fragment);
		}
		adapter.fragment.startAddFavoriteTask(mci.getParentPostion(), mci.getId(), HIKVideoListFragment.getSelectedName(adapter.fragment));
	}
}
