/*
 * Opens the full-screen image viewer from a gallery thumbnail when the touch ends. It builds one
 * map per entry in the adapter's picture list, each holding the base URL joined with that
 * picture's path under "url". It then passes that list, the template directory path and the
 * touched index to ImagePhotoViewActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.TemplateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GalleryImageTouchListener6 implements View.OnTouchListener {
	final TemplateActivity.GalleryImageAdapter adapter;

	public GalleryImageTouchListener6(final TemplateActivity.GalleryImageAdapter adapter) {
		this.adapter = adapter;
	}

@Override
public final boolean onTouch(View v, MotionEvent event) {
	switch (event.getAction()) {
	// The viewer opens when the finger lifts. Returning false leaves the
	// event to other handlers.
	case MotionEvent.ACTION_UP:
		// The tag must be an Integer index into adapter.pic; any other tag type throws
		// ClassCastException.
		int jj = (Integer) v.getTag();
		List<Map<String, String>> viewList = new ArrayList<Map<String, String>>();
		// Every picture goes into the list, not just the touched one, so the viewer can page
		// through all of them starting at jj.
		for (int j = 0; j < adapter.pic.size(); j++) {
			Map<String, String> context = new HashMap<String, String>();
			context.put(
					"url",
					AppInfoUtil.getBaseUrl()
							+ adapter.pic.get(j).getPicturePath());
			viewList.add(context);
		}
		Intent intent = new Intent();
		intent.setClass(adapter.activity, ImagePhotoViewActivity.class);

		intent.putParcelableArrayListExtra("data", (ArrayList) viewList);
        intent.putExtra("path", TemplateActivity.getTemplateDir().getPath());
		// The key is spelled "postion", so the viewer has to read that exact key.
		intent.putExtra("postion", jj);

		adapter.activity.startActivity(intent);
		break;
	}
	return false;
}
}
