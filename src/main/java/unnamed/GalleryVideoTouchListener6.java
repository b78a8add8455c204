/*
 * On touch-up over a gallery video, plays it from the message directory if its download has
 * finished, and otherwise shows a short centred toast. The tag gives the index into the activity's
 * video list. STORESNAME "1", set by ArchiveHistoryHandler after DownloadFileThread2 finishes,
 * marks the file as downloaded.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ArchiveHistoryInfoActivity;
import com.android.orderlier0.ui.VideoPlayActivity;

import java.io.File;
import java.util.Map;

public final class GalleryVideoTouchListener6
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
            // The tag is read through toString and parsed, so either an Integer tag or a numeric
            // String tag works.
            int index = Integer.parseInt(view.getTag().toString());
            // "1" means the video has been downloaded
            if ("1".equals((String)((Map)ArchiveHistoryInfoActivity.getVideoList(holder.activity).get(index)).get("STORESNAME")))
            {
                // Takes the text after the last slash of SaveUrl, so /media/a/v.mp4 gives v.mp4; a
                // SaveUrl with no slash is used whole, because lastIndexOf returns -1.
                String fileName = ((String)((Map)ArchiveHistoryInfoActivity.getVideoList(holder.activity).get(index)).get("SaveUrl")).substring(1 + ((String)((Map)ArchiveHistoryInfoActivity.getVideoList(holder.activity).get(index)).get("SaveUrl")).lastIndexOf("/"));
                // A marked entry whose file is missing from the directory does nothing, and shows
                // no toast.
                if ((new File((new StringBuilder(String.valueOf(ArchiveHistoryInfoActivity.getMessageDir()))).append("/").append(fileName).toString())).exists())
                {
                    Intent intent = new Intent(holder.activity, VideoPlayActivity.class);
                    intent.putExtra("url", (new StringBuilder(String.valueOf(ArchiveHistoryInfoActivity.getMessageDir()))).append("/").append(fileName).toString());
                    intent.putExtra("state", "0");
                    holder.activity.startActivity(intent);
                }
            } else
            {
                Toast toast = Toast.makeText(holder.activity, "\u5F53\u524D\u6B63\u5728\u52AA\u529B\u4E0B\u8F7D\u89C6\u9891\u3002\u3002\u3002\u3002 ", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            break;
        }
        return false;
    }

    final ArchiveHistoryInfoActivity.GalleryVideoAdapter holder;

    public GalleryVideoTouchListener6(ArchiveHistoryInfoActivity.GalleryVideoAdapter galleryvideoadapter)
    {
		super();
		holder=galleryvideoadapter;
    }
}
