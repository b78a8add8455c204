/*
 * On touch-up over a gallery image, opens ImagePhotoViewActivity with all of the adapter's
 * pictures, starting at the touched one. Each picture's SaveUrl is prefixed with the base URL and
 * wrapped in a map under "url". The message directory path and the tag's index go along as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ArchiveHistoryInfoActivity;
import com.android.orderlier0.ui.ImagePhotoViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GalleryImageTouchListener7
    implements android.view.View.OnTouchListener
{

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        switch (event.getAction())
        {
        default:
            break;

        case MotionEvent.ACTION_UP:
            // The view's tag must be an Integer index into pic, or this cast throws.
            int index = ((Integer)view.getTag()).intValue();
            ArrayList urlItems = new ArrayList();
            for (int j = 0; j < holder.pic.size(); j++)
            {
                HashMap item = new HashMap();
                // The base URL B and a SaveUrl of /x.jpg give B/x.jpg; the path is appended as is.
                item.put("url", (new StringBuilder(String.valueOf(AppInfoUtil.getBaseUrl()))).append((String)((Map)holder.pic.get(j)).get("SaveUrl")).toString());
                urlItems.add(item);
            }

            Intent intent = new Intent();
            intent.setClass(holder.activity, ImagePhotoViewActivity.class);
            intent.putParcelableArrayListExtra("data", urlItems);
            intent.putExtra("path", ArchiveHistoryInfoActivity.getMessageDir());
            intent.putExtra("postion", index);
            holder.activity.startActivity(intent);
            break;
        }
        // Returning false leaves the event to other handlers, such as the view's own click
        // handling.
        return false;
    }

    final ArchiveHistoryInfoActivity.GalleryImageAdapter holder;

    public GalleryImageTouchListener7(ArchiveHistoryInfoActivity.GalleryImageAdapter galleryimageadapter)
    {
		super();
		holder=galleryimageadapter;
    }
}
