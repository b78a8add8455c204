/*
 * When a touch on a video thumbnail ends, opens VideoPlayActivity for the entry at the tag's
 * index. It passes that entry's path as "url" and state "1", and waits for a result under request
 * code 6.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.TemplateActivity;
import com.android.orderlier0.ui.VideoPlayActivity;

public final class GalleryVideoTouchListener5 implements View.OnTouchListener {
	final TemplateActivity.GalleryVideoAdapter adapter;

	public GalleryVideoTouchListener5(final TemplateActivity.GalleryVideoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:

			// The index must lie within adapter.pic, or get throws IndexOutOfBoundsException.
			int jj = Integer.parseInt(v.getTag().toString());
			Intent intent = new Intent(adapter.activity, VideoPlayActivity.class);
			intent.putExtra("url", adapter.pic.get(jj).getPicturePath());
			intent.putExtra("state", "1");

			adapter.activity
					.startActivityForResult(intent, 6);

			break;
		}
		// Returning false leaves the touch unconsumed, so other handlers still receive it.
		return false;
	}
}
