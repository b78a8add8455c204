/*
 * When a finger lifts from a picture, reads the tapped position from the view tag and opens the
 * photo viewer. The viewer gets every picture's save URL from the adapter's picList as a "url"
 * map, along with the message directory and the start position.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier.entity.CustType;
import com.android.orderlier0.ui.ImagePhotoViewActivity;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片列表触摸监听，抬起时打开图片浏览
 */
public final class ImageGalleryTouchListener implements View.OnTouchListener {
	/** 外部适配器 */
	final Statistic_Info_Report_Detail_Activity.GalleryImageAdapter adapter;

	/**
	 * 构造器
	 * @param adapter 外部适配器
	 */
	public ImageGalleryTouchListener(Statistic_Info_Report_Detail_Activity.GalleryImageAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The view tag must hold an integer string; anything else makes parseInt throw
			// NumberFormatException.
			int position = Integer.parseInt(v.getTag().toString());
			// 将数据转换到自定类
			List<CustType> docsList = adapter.picList;
			List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
			// List order matches picList, so the tag position indexes the same picture in the
			// viewer.
			for (int i = 0; i < docsList.size(); i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("url", docsList.get(i).getSaveUrl());
				dataList.add(map);
			}

			Intent intent = new Intent();
			intent.setClass(adapter.activity, ImagePhotoViewActivity.class);
			intent.putParcelableArrayListExtra("data",
					(ArrayList) dataList);
			intent.putExtra("path", Statistic_Info_Report_Detail_Activity.getMessageDir(adapter.activity));
			// The key is "postion" exactly, so the viewer must read that spelling.
			intent.putExtra("postion", position);
			adapter.activity.startActivity(intent);
			break;
		default:
			break;
		}
		// Returning false leaves the touch unconsumed, so the gallery still handles scrolling and
		// clicks.
		return false;
	}
}
