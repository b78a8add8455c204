/*
 * On finger lift over a voice item, starts the playback screen for that recording. It passes the
 * file path, the item's size value as "time" and state "1", and uses request code 5 for the
 * result.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ReportBroadcastActivity;
import com.android.orderlier0.ui.ReportInfoFragment;

public final class GalleryVoiceTouchListener5 implements View.OnTouchListener {

    final ReportInfoFragment.GalleryVoiceAdapter adapter;

    public GalleryVoiceTouchListener5(ReportInfoFragment.GalleryVoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                int pos = Integer.parseInt(v.getTag().toString());
                Intent newint = new Intent(adapter.fragment.getActivity(), ReportBroadcastActivity.class);
                newint.putExtra("path", adapter.pic.get(pos).getPicturePath());
                // The "time" extra is filled from the item's size field, so whatever that field
                // holds for voice items is what the playback screen receives as time.
                newint.putExtra("time", adapter.pic.get(pos).getSize());
                newint.putExtra("state", "1");
                adapter.fragment.startActivityForResult(newint, 5);
                break;
            }
            default:
                break;
        }
        // Not consuming the touch lets other listeners on the view still receive it.
        return false;
    }

}
