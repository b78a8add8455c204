/*
 * Opens the recording playback screen when a touch on a voice item ends. It hands that screen the
 * clip's path, its size value as "time", and state "1".
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;
import com.android.orderlier0.ui.ReportBroadcastActivity;

 public final class GalleryVoiceTouchListener3 implements View.OnTouchListener {
	 final RecordReportActivity.GalleryVoiceAdapter adapter;

	  public GalleryVoiceTouchListener3(RecordReportActivity.GalleryVoiceAdapter galleryVoiceAdapter) {
			adapter=galleryVoiceAdapter;
	  }

	public final boolean onTouch(View view, MotionEvent event){
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			int position =Integer.parseInt( view.getTag().toString());
			Intent startBroadcast = new Intent(
					adapter.activity,
					ReportBroadcastActivity.class);
			startBroadcast.putExtra("path",
					adapter.pic.get(
							position).getPicturePath());
			startBroadcast.putExtra("time",
					adapter.pic.get(
							position).getSize());
			startBroadcast.putExtra("state", "1");
			// Request code 5 keeps this result apart from the camera (0), picker (1) and local
			// image (2) requests made by the other listeners.
			adapter.activity.startActivityForResult(
					startBroadcast, 5);
			break;
		}
return false;
	}
	
}
