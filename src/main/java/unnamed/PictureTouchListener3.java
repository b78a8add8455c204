/*
 * Opens a full-screen photo viewer when a finger lifts off a picture thumbnail. It collects the
 * paths of the adapter's pictures that are marked "1", passes them with the share directory and
 * the tapped position, and then returns false.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier.entity.Picture;
import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.WeiboShareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PictureTouchListener3 implements View.OnTouchListener {
	final WeiboShareActivity.PictureAdapter adapter;
	public PictureTouchListener3(final WeiboShareActivity.PictureAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
        switch (action) {
          case MotionEvent.ACTION_UP:
			// The view's tag must hold the item's position as a numeric string. Any other tag
			// throws NumberFormatException.
			int position = Integer.parseInt(view.getTag().toString());
				final List<Map<String, Object>> jsonList = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < WeiboShareActivity.PictureAdapter.getItems(adapter).size(); i++) {
					// Only items whose islast is "1" are passed to the viewer. Any other value,
					// including null, is skipped.
					if("1".equals(((Picture) WeiboShareActivity.PictureAdapter.getItems(adapter).get(i)).getIslast())) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("url", ((Picture) WeiboShareActivity.PictureAdapter.getItems(adapter).get(i)).getPicturePath());
						jsonList.add(map);
					}
				}
				Intent intent = new Intent();
				intent.setClass(WeiboShareActivity.PictureAdapter.getActivity(adapter), ImagePhotoViewActivity.class);
				intent.putParcelableArrayListExtra("data", (ArrayList) jsonList);
				intent.putExtra("path", WeiboShareActivity.getWeiboDir().getPath());
				// The key is spelled "postion", so the viewer has to read it under that same
				// spelling.
				intent.putExtra("postion", position);
				WeiboShareActivity.PictureAdapter.getActivity(adapter).startActivity(intent);
            // With no break, ACTION_UP falls through to default. Returning false leaves the event
            // unconsumed, so other handlers such as click listeners still receive it.
            default:
              break;
            }
            return false;
		
	}
}
