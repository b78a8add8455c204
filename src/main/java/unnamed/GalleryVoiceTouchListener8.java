/*
 * When a touch is released, opens the recording playback screen for the tagged voice entry. It
 * passes the entry's path, its size value as "time" and state "1", and waits for a result under
 * request code 5.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ArchiveModelActivity;
import com.android.orderlier0.ui.ReportBroadcastActivity;

 public final class GalleryVoiceTouchListener8 implements View.OnTouchListener {
	 final ArchiveModelActivity.GalleryVoiceAdapter adapter;
		
	 public GalleryVoiceTouchListener8(ArchiveModelActivity.GalleryVoiceAdapter adapter) {
		 	this.adapter = adapter;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// The tag is parsed from its string form and must be a valid index into the
				// adapter's list.
				int tag = Integer.parseInt(v.getTag().toString());
				Intent intent = new Intent(this.adapter.activity,ReportBroadcastActivity.class);
				intent.putExtra("path",  this.adapter.pic.get(tag).getPicturePath());
				intent.putExtra("time",  this.adapter.pic.get(tag).getSize());
				intent.putExtra("state", "1");
				this.adapter.activity.startActivityForResult(intent, 5);
				break;
			}
			return false;
		}
	}
