/*
 * Touch handler for gallery images that, when the finger lifts, opens DialogActivity with the
 * tapped picture's path so the image is shown. The picture is found by the index stored in the
 * view tag. The handler returns false, so the view still handles the event afterwards.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.DialogActivity;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;
import com.android.orderlier0.ui.R;

public final class GalleryImageTouchListener2 implements View.OnTouchListener {

    final OnlineSurveyReportActivity.GalleryImageAdapter adapter;

    public GalleryImageTouchListener2(OnlineSurveyReportActivity.GalleryImageAdapter galleryimageadapter1) {
        this.adapter = galleryimageadapter1;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            default:
                break;

            // Down and move events are ignored.
            case MotionEvent.ACTION_UP: {
                int index = Integer.parseInt(view.getTag().toString());
                // An item with a null or empty path opens nothing.
                String path = adapter.pic.get(index).getPicturePath();
                if (path != null && !"".equals(path)) {
                    Intent intent = new Intent();
                    intent.setClass(adapter.activity, DialogActivity.class);
                    intent.putExtra("fileName", path);
                    adapter.activity.startActivity(intent);
                    // The zoom transition is applied only above ECLAIR.
                    if (Integer.valueOf(Build.VERSION.SDK).intValue() > Build.VERSION_CODES.ECLAIR) {
                        adapter.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    }
                }
                break;
            }
        }
        // Not consuming the touch lets the view's own handling, including any click listener on
        // it, still run for the same tap.
        return false;
    }
}
