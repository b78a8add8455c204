/*
 * When a finger lifts off a gallery image, builds one map per picture in the adapter's list and
 * opens ImagePhotoViewActivity with that list, the report directory and the touched position. Each
 * map holds a "url" made by appending the picture path to AppInfoUtil.getBaseUrl(). Returning
 * false leaves the event unconsumed for other handlers, and ACTION_DOWN and other actions do
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.ReportDraftActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GalleryImageTouchListener3
	implements android.view.View.OnTouchListener
{

	public final boolean onTouch(View view, MotionEvent event)
	{
		switch (event.getAction())
		{
        default:
            break;

        case MotionEvent.ACTION_UP:
            // Here the tag is cast straight to Integer, unlike GalleryImageClickListener3, which
            // parses the tag's string form; a tag of another type throws ClassCastException.
            int index = ((Integer)view.getTag()).intValue();
            List list = new ArrayList();
            int j = 0;
            while(j < adapter.pic.size())
            {
            	Map map = new HashMap();
            	// The path is appended with no separator added, so the base URL must supply any
            	// joining slash.
            	map.put("url", (new StringBuilder(String.valueOf(AppInfoUtil.getBaseUrl()))).append(adapter.pic.get(j).getPicturePath()).toString());
            	list.add(map);
                j++;
            }
        Intent intent = new Intent();
        intent.setClass(adapter.activity, ImagePhotoViewActivity.class);
        // The list of HashMap is cast to ArrayList for putParcelableArrayListExtra. The receiver
        // must use these exact key spellings, including "postion".
        intent.putParcelableArrayListExtra("data", (ArrayList)list);
        intent.putExtra("path", ReportDraftActivity.getReportDir().getPath());
        intent.putExtra("postion", index);
        adapter.activity.startActivity(intent);
        break;

		case MotionEvent.ACTION_DOWN:
			break;
		}
			return false;
	}

	public GalleryImageTouchListener3(final ReportDraftActivity.GalleryImageAdapter galleryimageadapter2)
	{
		adapter = galleryimageadapter2;
	}

	final ReportDraftActivity.GalleryImageAdapter adapter;
}
