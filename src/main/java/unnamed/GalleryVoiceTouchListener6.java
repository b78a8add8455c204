/*
 * When a finger lifts from a voice attachment, starts ReportBroadcastActivity for result with code
 * 5, the recording's path, its getSize value as "time" and state "1". Items whose isupload is "1"
 * are looked up by file name in the picture directory and played only if that file exists. Other
 * items play from their stored path.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ReportBroadcastActivity;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

import java.io.File;

/**
 * 单击播放
 * 语音附件
 */
public final class GalleryVoiceTouchListener6  implements View.OnTouchListener {
	final ReportRecordDetailActivity.GalleryVoiceAdapter adapter;
	
	public GalleryVoiceTouchListener6(ReportRecordDetailActivity.GalleryVoiceAdapter galleryVoiceAdapter) {
		this.adapter = galleryVoiceAdapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			int jj = Integer.parseInt(v.getTag().toString());
			if ("1".equals(adapter.pic.get(jj).getIsupload())) {
				String imgName = adapter.pic.get(jj).getPicturePath();
				// Example: for "x/y/v.amr", start is 3 and the name becomes "v.amr". A path
				// without a slash gives start -1, so the whole string is kept.
				int start = imgName.lastIndexOf("/");
				int end = imgName.length();
				imgName = imgName.substring(start + 1, end);

				File file = new File(ReportRecordDetailActivity.getPicDir().getPath() + "/" + imgName);
				// If the file is absent, nothing starts and the touch simply passes on unconsumed.
				if (file.exists()) {
					Intent intent = new Intent(adapter.activity, ReportBroadcastActivity.class);
					intent.putExtra("path", ReportRecordDetailActivity.getPicDir().getPath() + "/" + imgName);
					intent.putExtra("time", adapter.pic.get(jj).getSize());
					intent.putExtra("state", "1");
					adapter.activity.startActivityForResult(intent, 5);

				}
			} else {
				Intent intent = new Intent(adapter.activity, ReportBroadcastActivity.class);
				intent.putExtra("path", adapter.pic.get(jj).getPicturePath());
				intent.putExtra("time", adapter.pic.get(jj).getSize());

				intent.putExtra("state", "1");
				adapter.activity.startActivityForResult(intent, 5);
			}
			break;

		default:
			break;
		}
		return false;
	}

	}
