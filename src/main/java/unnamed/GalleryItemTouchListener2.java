/*
 * Touch listener for gallery items that opens the photo viewer when the finger is released. It
 * sends a list with every gallery image path, the report directory path and the touched position.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.ContactInfo_Cust_Activity;
import com.android.orderlier0.ui.ImagePhotoViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GalleryItemTouchListener2 implements View.OnTouchListener {

	public GalleryItemTouchListener2(ContactInfo_Cust_Activity.GalleryImageAdapter adapter){
		this.adapter = adapter;
	}
	
	final ContactInfo_Cust_Activity.GalleryImageAdapter adapter;
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		 switch (event.getAction()) {//设置缩放图
         // Only ACTION_UP acts; down and move events fall through to default.
         case MotionEvent.ACTION_UP:
             	// The tag must hold a numeric string, or parseInt throws.
             	int postion = Integer.parseInt(v.getTag().toString());

             		// 打开本地显示图片
             		List<Map<String, String>> list = new ArrayList<Map<String,String>>();
             		// The list follows gallery order, so with three items and the third touched
             		// (tag "2"), the viewer receives three urls and position 2.
             		for (int i = 0; i < ContactInfo_Cust_Activity.getGalleryItems(adapter.activity).size(); i++) {
             			Map<String, String> map = new HashMap<String, String>();
             			//拼接 路径
             			map.put("url", (String) ((Map) ContactInfo_Cust_Activity.getGalleryItems(adapter.activity).get(i)).get("path"));
             			list.add(map);
             		}
             		
             		Intent intent = new Intent();
             		intent.setClass(adapter.activity, ImagePhotoViewActivity.class);
             		intent.putParcelableArrayListExtra("data",(ArrayList) list);
             		intent.putExtra("path", ContactInfo_Cust_Activity.getReportDir().getPath());
             		// The viewer has to read the key "postion" exactly as it is spelled here.
             		intent.putExtra("postion", postion);
             		adapter.activity.startActivity(intent);

                 break;
         default:
                 break;
         }
		// Returning false leaves the event unconsumed, so the view's own touch and click handling
		// still runs.
		return false;
	}

	
}
