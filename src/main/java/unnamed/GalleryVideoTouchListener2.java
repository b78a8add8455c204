/*
 * Touch handler for video thumbnails that, on finger lift, starts VideoPlayActivity for the clip
 * at the index in the view tag. It passes the clip's path as "url" and "state" as "1". The result
 * comes back to the activity under request code 6, and returning false leaves the event
 * unconsumed.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;
import com.android.orderlier0.ui.VideoPlayActivity;

public final class GalleryVideoTouchListener2 implements View.OnTouchListener {

    final OnlineSurveyReportActivity.GalleryVideoAdapter adapter;

    public GalleryVideoTouchListener2(OnlineSurveyReportActivity.GalleryVideoAdapter galleryvideoadapter1) {
        adapter = galleryvideoadapter1;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            default:
                break;

            // The tag must be a numeric index into adapter.pic.
            case MotionEvent.ACTION_UP: {
                int index = Integer.parseInt(view.getTag().toString());
                Intent intent = new Intent(adapter.activity, VideoPlayActivity.class);
                String path = adapter.pic.get(index).getPicturePath();
                intent.putExtra("url", path);
                intent.putExtra("state", "1");
                // Request code 6 keeps this result apart from the camera (0), voice (5) and
                // scanner (7) launches started by these listeners.
                adapter.activity.startActivityForResult(intent, 6);
                break;
            }
        }
        return false;
    }
}
