/*
 * When a finger lifts off a voice item, opens ReportBroadcastActivity for result with request code
 * 5. It passes the recording's path, its getSize() value as "time", and a "delete" flag that is
 * "1" when the activity's upload button is visible and "0" otherwise.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ReportBroadcastActivity;
import com.android.orderlier0.ui.ReportDraftActivity;

public final class GalleryVoiceTouchListener4
	implements android.view.View.OnTouchListener
{

	public final boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getAction())
		{
        default:
            break;

        case MotionEvent.ACTION_UP:
            int index = Integer.parseInt(view.getTag().toString());
            Intent intent = new Intent(adapter.activity, ReportBroadcastActivity.class);
            intent.putExtra("path", adapter.pic.get(index).getPicturePath());
            // The size value travels under the key "time". The same parsed index is used for both
            // lookups, so it must be a valid position in adapter.pic.
            intent.putExtra("time", adapter.pic.get(index).getSize());
            if(ReportDraftActivity.getUploadButton(adapter.activity).getVisibility() == View.VISIBLE)
            	intent.putExtra("delete", "1");
            else
            	intent.putExtra("delete", "0");            	
            // Request code 5 differs from the 6 used by the video listener, so the two results can
            // be told apart by their request code.
            adapter.activity.startActivityForResult(intent, 5);
            break;
        
		case MotionEvent.ACTION_DOWN:
			break;
		}	
		return false;
	}

	public GalleryVoiceTouchListener4(final ReportDraftActivity.GalleryVoiceAdapter galleryvoiceadapter2)
	{
		adapter = galleryvoiceadapter2;
	}

	final ReportDraftActivity.GalleryVoiceAdapter adapter;
}
