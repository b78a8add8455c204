/*
 * Opens the full-screen image viewer when a finger lifts from a gallery picture. It passes every
 * picture's path, the report directory and the tapped index.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片预览触摸监听器,始终返回false
 */
public final class GalleryItemTouchListener implements View.OnTouchListener {
    final Statistic_CustomerReportRecordDetailActivity.GalleryImageAdapter adapter;

	public GalleryItemTouchListener(
            Statistic_CustomerReportRecordDetailActivity.GalleryImageAdapter galleryImageAdapter) {
		super();
		this.adapter = galleryImageAdapter;
	}

		/**
		 * 触摸事件
		 */
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction()) {
			default:
				break;
			// Only lifting the finger opens the viewer.
			case MotionEvent.ACTION_UP:	//抬起的时候
				int index = Integer.parseInt(view.getTag().toString());
				// Each picture becomes a map with a single url key holding its path, kept in the
				// adapter's list order so the index points at the same picture.
				List urlItems = new ArrayList();
				for (int j = 0; j < adapter.pic.size(); j++) {
					Map item = new HashMap();
					item.put("url", adapter.pic.get(j).getPicturePath());
					urlItems.add(item);
				}
				Intent intent = new Intent();
				intent.setClass(adapter.activity, ImagePhotoViewActivity.class);
				intent.putParcelableArrayListExtra("data", (ArrayList) urlItems);
				intent.putExtra("path", Statistic_CustomerReportRecordDetailActivity.getInfoReportDir().getPath());
				// The extra key is spelled postion, and any code reading it has to use that same
				// spelling.
				intent.putExtra("postion", index);
				adapter.activity.startActivity(intent);
				break;
			}
			// Returning false leaves the touch unconsumed, so the view's other handlers, such as a
			// click listener, still receive it.
			return false;
		}
}
