/*
 * When the finger lifts off a gallery thumbnail, opens the full-screen photo viewer at that
 * picture. It rebuilds the full list of photo URLs from the adapter's pic entries, so the viewer
 * can page through every photo. It also passes along the touched index and the activity's message
 * dir.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.SignHistoryInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GalleryTouchListener implements View.OnTouchListener {
	final SignHistoryInfoActivity.GalleryImageAdapter adapter;

	public GalleryTouchListener(
			SignHistoryInfoActivity.GalleryImageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The view's tag must be an Integer position, or this cast throws.
			int postion = (Integer) v.getTag();
			List<HashMap<String, String>> photoList = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < adapter.pic.size(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();

				// Each URL is the base URL followed by that entry's SaveUrl value.
				map.put("url", AppInfoUtil.getBaseUrl()
						+ (String) ((Map) adapter.pic.get(i)).get("SaveUrl"));
				photoList.add(map);
			}
			Intent intent = new Intent();

			intent.setClass(adapter.activity, ImagePhotoViewActivity.class);

			intent.putParcelableArrayListExtra("data", (ArrayList) photoList);
			intent.putExtra("path",
					SignHistoryInfoActivity.getMessageDir(adapter.activity));
			intent.putExtra("postion", postion);
			adapter.activity.startActivity(intent);
			break;
		}
		// Returning false leaves the event unconsumed, so other handling of this touch still runs.
		return false;
	}

}
