/*
 * When a finger lifts from a gallery image, opens ImagePhotoViewActivity with every picture path
 * in the adapter, the picture directory and the touched position from the view tag.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 触摸抬起时预览图片
 */
public final class GalleryImageTouchListener5  implements View.OnTouchListener {
	
	final ReportRecordDetailActivity.GalleryImageAdapter adapter;
	
	public GalleryImageTouchListener5(ReportRecordDetailActivity.GalleryImageAdapter galleryImageAdapter) {
		this.adapter = galleryImageAdapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			int jj = Integer.parseInt(v.getTag().toString());
			// Each picture becomes a one-entry "url" map in list order, so the tag position
			// indexes this list as it does adapter.pic.
			List<Map<String, String>> dataList = new ArrayList();

			for (int i = 0; i < adapter.pic.size(); i++) {
				Map<String, String> map = new HashMap();
				map.put("url", adapter.pic.get(i).getPicturePath());
				dataList.add(map);
			}

			Intent intent = new Intent();
			intent.setClass(adapter.activity, ImagePhotoViewActivity.class);
			intent.putParcelableArrayListExtra("data", (ArrayList) dataList);
			intent.putExtra("path", ReportRecordDetailActivity.getPicDir().getPath());
			intent.putExtra("postion", jj);
			adapter.activity.startActivity(intent);

			break;

		default:
			break;
		}
		// Returning false leaves the touch unconsumed, so the view's own handling, including any
		// click listener, still receives it.
		return false;
	}

}
