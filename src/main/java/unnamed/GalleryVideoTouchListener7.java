/*
 * When a touch is released, opens the video player for the video at the tagged position, passing
 * its path and state "1". It is started for a result with request code 6, which lets the activity
 * tell this return apart from others.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ArchiveModelActivity;
import com.android.orderlier0.ui.VideoPlayActivity;

public final class GalleryVideoTouchListener7 implements View.OnTouchListener {
		final ArchiveModelActivity.GalleryVideoAdapter adapter;
		public GalleryVideoTouchListener7(ArchiveModelActivity.GalleryVideoAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				int tag = Integer.parseInt(v.getTag().toString());
				Intent intent = new Intent(this.adapter.activity,VideoPlayActivity.class);
				intent.putExtra("url", this.adapter.pic.get(tag).getPicturePath());
				intent.putExtra("state", "1");
				this.adapter.activity.startActivityForResult(intent, 6);
				break;
			}
			// Returning false leaves the touch unconsumed.
			return false;
		}
	}
