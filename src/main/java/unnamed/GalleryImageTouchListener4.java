/*
 * On finger lift over a thumbnail, opens the photo viewer. It passes every picture path from the
 * adapter, the report directory and the touched position, so the viewer receives the whole list
 * and where to start. Other touch actions do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.ReportInfoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GalleryImageTouchListener4 implements View.OnTouchListener {

    final ReportInfoFragment.GalleryImageAdapter adapter;

    public GalleryImageTouchListener4(ReportInfoFragment.GalleryImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // The view's tag holds the thumbnail's position as text; a null or non-numeric tag
                // throws.
                int index = Integer.parseInt(v.getTag().toString());
                List<Map<String, String>> listImg = new ArrayList<Map<String, String>>();
                // Each picture becomes a one-entry map under key "url", in adapter order. For
                // example, three pictures give three maps, so the tag position indexes the same
                // picture in this list.
                for (int i = 0; i < adapter.pic.size(); i++) {
                    Map<String, String> mMap = new HashMap<String, String>();
                    mMap.put("url", adapter.pic.get(i).getPicturePath());
                    listImg.add(mMap);
                }
                Intent intent = new Intent();
                intent.setClass(adapter.fragment.getActivity(), ImagePhotoViewActivity.class);
                intent.putParcelableArrayListExtra("data", (ArrayList) listImg);
                intent.putExtra("path", ReportInfoFragment.getReportDir().getPath());
                intent.putExtra("postion", index);
                adapter.fragment.startActivity(intent);
                break;
            }
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so other handling of the touch on this view
        // still runs.
        return false;
    }

}
