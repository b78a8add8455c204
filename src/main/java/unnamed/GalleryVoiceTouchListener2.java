/*
 * Touch handler for voice recordings that, on finger lift, opens ReportBroadcastActivity for the
 * item at the view-tag index. It passes the item's path, its size value as "time", and "state" as
 * "1". The activity gets the result under request code 5, and the event is not consumed.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;
import com.android.orderlier0.ui.ReportBroadcastActivity;

public final class GalleryVoiceTouchListener2 implements View.OnTouchListener {

    final OnlineSurveyReportActivity.GalleryVoiceAdapter adapter;

    public GalleryVoiceTouchListener2(OnlineSurveyReportActivity.GalleryVoiceAdapter galleryvoiceadapter1) {
        adapter = galleryvoiceadapter1;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            default:
                break;

            case MotionEvent.ACTION_UP: {
                // The tag must parse as an index within adapter.pic, or parseInt or get throws.
                int index = Integer.parseInt(view.getTag().toString());
                Intent intent = new Intent(adapter.activity, ReportBroadcastActivity.class);
                String path = adapter.pic.get(index).getPicturePath();
                String size = adapter.pic.get(index).getSize();
                intent.putExtra("path", path);
                // The entry's size string is what gets sent under the key "time".
                intent.putExtra("time", size);
                intent.putExtra("state", "1");
                adapter.activity.startActivityForResult(intent, 5);
                break;
            }
        }
        return false;
    }
}
