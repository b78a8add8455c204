/*
 * Opens the full-screen image viewer when a touch on a gallery photo ends, passing every picture
 * path in the adapter and the touched index.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.RecordReportActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GalleryPhotoTouchListener implements View.OnTouchListener {
	    
		final RecordReportActivity.GalleryImageAdapter adapter;

	   public GalleryPhotoTouchListener(RecordReportActivity.GalleryImageAdapter galleryImageAdapter) {
			adapter=galleryImageAdapter;
	   }

		public final boolean onTouch(View view,
				MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				int position =Integer.parseInt( view.getTag().toString());
				 // Each picture becomes a one-entry map under "url", so three pictures give three
				 // maps in the same order as adapter.pic.
				 List<Map<String, String>> list = new ArrayList();
				 for(int i=0;i<adapter.pic.size();i++){
					 Map<String, String> multiString=new HashMap();
					 multiString.put("url", adapter.pic.get(i).getPicturePath());
					 list.add(multiString);
				 }
				Intent intent=new Intent();
				intent.setClass(adapter.activity,ImagePhotoViewActivity.class);
				intent.putParcelableArrayListExtra("data", (ArrayList) list);
				intent.putExtra("path", RecordReportActivity.getInfoReportDir().getPath());
				// The key is spelled postion, and any reader of this extra must use that exact
				// spelling.
				intent.putExtra("postion", position);
				adapter.activity.startActivity(intent);
				break;
			}
			// Returning false leaves the event unconsumed, so the view's own touch handling still
			// runs.
			return false;
		}
	}
