/*
 * Opens the detail screen for one row of the favorite list. The clicked view's tag gives the row
 * index into the favorite list. The detail activity then receives the whole shared camera list,
 * that camera's parent position as the starting index, and the share type.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier0.ui.HIKVideoDetailActivity;
import com.android.orderlier0.ui.HIKVideoListFragment;

import java.util.ArrayList;

public final class DetailItemClickListener implements View.OnClickListener{
	
	final HIKVideoListFragment.MyAdapter adapter;
	
	public DetailItemClickListener(HIKVideoListFragment.MyAdapter adapter) {
		this.adapter = adapter;
	}
		
	@Override
	public final void onClick(View v) {
		
		// The tag must be an Integer; any other tag fails the cast.
		int mPostion = (Integer) v.getTag();
		MonitorCameraInfo mci = (MonitorCameraInfo) HIKVideoListFragment.getFavoriteCameras(adapter.fragment).get(mPostion);
		Intent intent = new Intent(adapter.fragment.getActivity(),HIKVideoDetailActivity.class);
		// The cast needs getSharedCameras to return an ArrayList at runtime.
		intent.putParcelableArrayListExtra("list",(ArrayList<? extends Parcelable>) HIKVideoListFragment.getSharedCameras(adapter.fragment));
		intent.putExtra("current", mci.getParentPostion());
		intent.putExtra("share_type",HIKVideoListFragment.getShareType(adapter.fragment));
		adapter.fragment.startActivityForResult(intent,0);
	}
}
