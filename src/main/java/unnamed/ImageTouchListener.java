/*
 * Opens the full-screen photo viewer when a gallery picture is released. For every item in the
 * adapter's pic list it builds a map whose url is the base URL joined to the item's SaveUrl. It
 * then passes that list, the cache path and the tapped index to ImagePhotoViewActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.UserReportInfosDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ImageTouchListener implements View.OnTouchListener {

	final UserReportInfosDetail.GalleryImageAdapter adapter;

	public ImageTouchListener(UserReportInfosDetail.GalleryImageAdapter this_adapter) {
		super();
		adapter = this_adapter;
	}

	/**
	 * Only ACTION_UP opens the viewer. Returning false leaves the event unconsumed.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
		default:
			break;

		case MotionEvent.ACTION_UP:
			// The view's tag must be an Integer holding the item's position; it becomes the
			// viewer's starting index under the key postion.
			int potion = ((Integer)v.getTag()).intValue();
			ArrayList list = new ArrayList();
			Map map;
			// The whole list is sent, not only the tapped item, so the index counts over all
			// pictures.
			for(int j = 0; j < adapter.pic.size(); j++) {
				map = new HashMap();
				map.put("url", (new StringBuilder(String.valueOf(AppInfoUtil.getBaseUrl()))).append((String)((Map)adapter.pic.get(j)).get("SaveUrl")).toString());
				list.add(map);
			}

			Intent intent = new Intent();
			intent.setClass(adapter.detail, ImagePhotoViewActivity.class);
			intent.putParcelableArrayListExtra("data", list);
			intent.putExtra("path", UserReportInfosDetail.getCachePath(adapter.detail));
			intent.putExtra("postion", potion);
			adapter.detail.startActivity(intent);
			break;
		}
		return false;
	}
}
