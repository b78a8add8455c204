/*
 * When a touch is released, opens the full-screen image viewer on the touched picture. Each
 * picture path in the adapter gets the base URL in front and goes into a list of "url" maps. That
 * list is passed along with the template directory and the start position.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ArchiveModelActivity;
import com.android.orderlier0.ui.ImagePhotoViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

	public final class GalleryImageTouchListener8 implements View.OnTouchListener {
		final ArchiveModelActivity.GalleryImageAdapter adapter;
		
		public GalleryImageTouchListener8(ArchiveModelActivity.GalleryImageAdapter adapter) {
			this.adapter = adapter;
		}
		
		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// This tag is cast directly, unlike in the other gallery listeners, so it must be
				// an Integer.
				int tag = (Integer) v.getTag();
				
				 List<Map<String, String>>  listImage = new ArrayList<Map<String,String>>();
				 for(int i=0;i<this.adapter.pic.size();i++){
					 Map<String,String> itemMap = new HashMap<String, String>();
					 itemMap.put("url",AppInfoUtil.getBaseUrl()+this.adapter.pic.get(i).getPicturePath());
					 listImage.add(itemMap);
				 }
				Intent intent=new Intent();
				intent.setClass(this.adapter.activity, ImagePhotoViewActivity.class);
				intent.putParcelableArrayListExtra("data", (ArrayList) listImage);
				intent.putExtra("path", ArchiveModelActivity.getTemplateDir().getPath());
				intent.putExtra("postion", tag);
				this.adapter.activity. startActivity(intent);
				break;
			}
			// Returning false leaves the touch unconsumed, so the view's other handlers still
			// receive it.
			return false;
		}
	}
