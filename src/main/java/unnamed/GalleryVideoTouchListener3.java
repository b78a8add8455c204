/*
 * When a finger lifts off a video thumbnail, opens VideoPlayActivity for result with request code
 * 6. It passes the item's path as "url" and a "state" flag that is "1" when the activity's upload
 * button is visible and "0" otherwise.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;
import com.android.orderlier0.ui.VideoPlayActivity;

public final class GalleryVideoTouchListener3
	implements android.view.View.OnTouchListener
{

	public final boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getAction())
		{
        default:
            break;

        case MotionEvent.ACTION_UP:
            // The tag's string form is parsed as an int and used directly as an index into
            // adapter.pic, so it must lie within the list's bounds.
            int index = Integer.parseInt(view.getTag().toString());
            Intent intent = new Intent(adapter.activity, VideoPlayActivity.class);
            intent.putExtra("url", adapter.pic.get(index).getPicturePath());
            if(ReportDraftActivity.getUploadButton(adapter.activity).getVisibility() == View.VISIBLE)
            	intent.putExtra("state", "1");
            else
            	intent.putExtra("state", "0");
            adapter.activity.startActivityForResult(intent, 6);
            break;        
		case MotionEvent.ACTION_DOWN:
			break;
		}
		// Returning false lets the touch reach other listeners; ACTION_DOWN and other actions fall
		// through with no effect.
		return false;
	}

	public GalleryVideoTouchListener3(final ReportDraftActivity.GalleryVideoAdapter galleryvideoadapter)
	{
		adapter = galleryvideoadapter;
	}

	final ReportDraftActivity.GalleryVideoAdapter adapter;
}
