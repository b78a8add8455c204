/*
 * Plays a video attachment when its gallery item is released. An item whose STORESNAME is "1" is
 * looked up in the message directory by the last path segment of its SaveUrl. If that file exists,
 * it opens in VideoPlayActivity with state "0"; any other item shows a short centered toast
 * instead.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.UserReportInfosDetail;
import com.android.orderlier0.ui.VideoPlayActivity;

import java.io.File;
import java.util.Map;

public final class VideoTouchListener implements View.OnTouchListener {

	final UserReportInfosDetail.GalleryVideoAdapter adapter;

	public VideoTouchListener(UserReportInfosDetail.GalleryVideoAdapter galleryvideoadapter) {
		super();
		adapter = galleryvideoadapter;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
		default:
			break;

		case MotionEvent.ACTION_UP:
			// The tag's string form must parse as an int index into the video items, or
			// Integer.parseInt throws NumberFormatException.
			int position = Integer.parseInt(v.getTag().toString());
			if("1".equals((String)((Map)UserReportInfosDetail.getVideoItems(adapter.detail).get(position)).get("STORESNAME"))) {
				// The file name is the text after the last slash, so "upload/v1.3gp" gives
				// "v1.3gp"; with no slash the whole SaveUrl is used.
				String fileName = ((String)((Map)UserReportInfosDetail.getVideoItems(adapter.detail).get(position)).get("SaveUrl")).substring(((String)((Map)UserReportInfosDetail.getVideoItems(adapter.detail).get(position)).get("SaveUrl")).lastIndexOf("/") + 1);
				File fileFromSd = new File((new StringBuilder(String.valueOf(UserReportInfosDetail.getMessageDir()))).append("/").append(fileName).toString());
				// An item that is marked but whose file is missing does nothing and shows no
				// message.
				if(fileFromSd.exists()) {
					Intent intent = new Intent(adapter.detail, VideoPlayActivity.class);
					intent.putExtra("url", (new StringBuilder(String.valueOf(UserReportInfosDetail.getMessageDir()))).append("/").append(fileName).toString());
					intent.putExtra("state", "0");
					adapter.detail.startActivity(intent);
				}
			} else {
				Toast toast = Toast.makeText(adapter.detail, "\u5F53\u524D\u6B63\u5728\u52AA\u529B\u4E0B\u8F7D\u89C6\u9891\u3002\u3002\u3002\u3002 ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		}
		// Returning false leaves the touch unconsumed, so other handling of the event still runs.
		return false;
	}
}
