/*
 * When a touch on a voice thumbnail ends, opens ReportBroadcastActivity for the entry at the tag's
 * index. It passes that entry's path, its getSize value under "time" and state "1", and expects a
 * result under request code 5.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ReportBroadcastActivity;
import com.android.orderlier0.ui.TemplateActivity;

public final class GalleryVoiceTouchListener7 implements View.OnTouchListener {

	final TemplateActivity.GalleryVoiceAdapter adapter;

	public GalleryVoiceTouchListener7(final TemplateActivity.GalleryVoiceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:

			// The tag must parse as an int within adapter.pic; a null or non-numeric tag throws.
			int jj = Integer.parseInt(v.getTag().toString());

			Intent intent = new Intent(adapter.activity, ReportBroadcastActivity.class);
			intent.putExtra("path", adapter.pic.get(jj).getPicturePath());
			intent.putExtra("time", adapter.pic.get(jj).getSize());
			intent.putExtra("state", "1");
			adapter.activity.startActivityForResult(intent,
                    5);
		break;

		}
		// false leaves the event unconsumed, so other handlers still see it.
		return false;
	}
}
