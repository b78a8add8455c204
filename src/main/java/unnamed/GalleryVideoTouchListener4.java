/*
 * On finger lift over a video thumbnail, starts the video player for the item at the tag's
 * position. It passes that item's path as "url" and state "1", and uses request code 6 for the
 * result.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ReportInfoFragment;
import com.android.orderlier0.ui.VideoPlayActivity;

public final class GalleryVideoTouchListener4 implements View.OnTouchListener {

    final ReportInfoFragment.GalleryVideoAdapter adapter;

    public GalleryVideoTouchListener4(ReportInfoFragment.GalleryVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // pos indexes adapter.pic directly, so the tag must match the item's current
                // position in that list or the wrong video, or an out-of-range error, follows.
                int pos = Integer.parseInt(v.getTag().toString());
                Intent newint = new Intent(adapter.fragment.getActivity(), VideoPlayActivity.class);
                newint.putExtra("url", adapter.pic.get(pos).getPicturePath());
                newint.putExtra("state", "1");
                adapter.fragment.startActivityForResult(newint, 6);
                break;
            }
            default:
                break;
        }
        // Not consuming the touch lets other listeners on the view still receive it.
        return false;
    }

}
