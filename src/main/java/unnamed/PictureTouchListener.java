/*
 * Starts ReportBroadcastActivity for an entry of the adapter's pic list when the finger is lifted
 * from the entry's view. The view's tag holds the entry's index. An entry whose isupload is "1" is
 * opened from the local info-report directory, and only if that file already exists. Any other
 * entry is opened from its own picture path.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ReportBroadcastActivity;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

import java.io.File;

public final class PictureTouchListener implements View.OnTouchListener {
    final Statistic_CustomerReportRecordDetailActivity.GalleryVoiceAdapter adapter;

    public PictureTouchListener(Statistic_CustomerReportRecordDetailActivity.GalleryVoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Only lifting the finger acts. Returning false leaves
            // the touch unconsumed.
            case MotionEvent.ACTION_UP:
                // The tag must be the text of an integer, or parseInt throws
                // NumberFormatException.
                int index = Integer.parseInt(v.getTag().toString());

                if ("1".equals(adapter.pic.get(index).getIsupload())) {
                    String url = adapter.pic.get(index).getPicturePath();
                    // Keeps the text after the last slash, so "a/b/clip.amr" gives "clip.amr".
                    // With no slash, lastIndexOf returns -1 and the whole path is kept.
                    String name = url.substring(url.lastIndexOf("/") + 1);

                    // If the local copy is absent, nothing is started for this entry.
                    if (new File(Statistic_CustomerReportRecordDetailActivity.getInfoReportDir().getPath() + "/" + name).exists()) {
                        Intent intent = new Intent(adapter.activity, ReportBroadcastActivity.class);
                        intent.putExtra("path", Statistic_CustomerReportRecordDetailActivity.getInfoReportDir().getPath() + "/" + name);
                        intent.putExtra("time", adapter.pic.get(index).getSize());
                        intent.putExtra("state", "2");
                        // Both branches send path, time taken from getSize, and state "2", with
                        // request code 5.
                        adapter.activity.startActivityForResult(intent, 5);
                    }
                } else {
                    Intent intent = new Intent(adapter.activity, ReportBroadcastActivity.class);
                    intent.putExtra("path", adapter.pic.get(index).getPicturePath());
                    intent.putExtra("time", adapter.pic.get(index).getSize());
                    intent.putExtra("state", "2");
                    adapter.activity.startActivityForResult(intent, 5);
                }
                break;
        }
        return false;
    }
}
