/*
 * When a finger lifts from a video item, opens the player if the video has been downloaded, and
 * otherwise shows a centered "downloading" toast. The item is found in the activity's video list
 * by the position stored in the view tag.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;
import com.android.orderlier0.ui.VideoPlayActivity;

import java.io.File;

/**
 * 视频列表触摸监听，视频已下载时打开播放，否则提示正在下载
 */
public final class VideoGalleryTouchListener implements View.OnTouchListener {
	/** 外部适配器 */
	final Statistic_Info_Report_Detail_Activity.GalleryVideoAdapter adapter;
	
	/**
	 * 构造器
	 * @param adapter 外部适配器
	 */
	public VideoGalleryTouchListener(Statistic_Info_Report_Detail_Activity.GalleryVideoAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The tag must hold an integer string and be a valid index into the video list, or
			// parsing or get throws.
			int position2 = Integer.parseInt(v.getTag().toString());
    		// STORESNAME "1" marks the video as downloaded; any other value, including null, shows
    		// the toast.
    		if("1".equals(Statistic_Info_Report_Detail_Activity.getVideoList(adapter.activity).get(position2).getSTORESNAME())){
    			// The local file name is the save URL's text after its last slash, e.g.
    			// ".../media/clip.3gp" gives "clip.3gp", looked up in the storage directory.
    			String filePathString = Statistic_Info_Report_Detail_Activity.getVideoList(adapter.activity).get(position2).getSaveUrl().substring( Statistic_Info_Report_Detail_Activity.getVideoList(adapter.activity).get(position2).getSaveUrl().lastIndexOf("/")+1);
    			File file = new File(Statistic_Info_Report_Detail_Activity.getStorageDir()+"/"+filePathString);
    			
    			// A video marked as downloaded whose file is missing does nothing: no player and
    			// no toast.
    			if(file.exists()){
    				Intent intent=new Intent(adapter.activity,VideoPlayActivity.class);
    				intent.putExtra("url",Statistic_Info_Report_Detail_Activity.getStorageDir()+"/"+filePathString);
    				intent.putExtra("state", "0");
    				adapter.activity.startActivity(intent);
    			}
    		}else{
    			Toast toast = Toast.makeText(adapter.activity, "当前正在努力下载视频。。。。 ", Toast.LENGTH_SHORT); 
    			toast.setGravity(Gravity.CENTER, 0, 0);
    			toast.show(); 
    		}
			break;
		default:
			break;
		}
		// Returning false leaves the touch for the gallery's own handling.
		return false;
	}
	
}
