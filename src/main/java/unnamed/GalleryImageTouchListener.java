/*
 * Touch handler for gallery images that opens the tapped picture in DialogActivity when the finger
 * lifts, passing the file path as the fileName extra. The position comes from the view's tag and
 * indexes the adapter's pic list, and an entry whose path is null or empty is skipped. The method
 * returns false on every path, so the event is not consumed and other listeners on the view still
 * receive it.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.DialogActivity;
import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;
import com.android.orderlier0.ui.R;

public final class GalleryImageTouchListener implements View.OnTouchListener {
	final OnMeetingSurveyStatisticActivity.GalleryImageAdapter adapter;
	
	public GalleryImageTouchListener(OnMeetingSurveyStatisticActivity.GalleryImageAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int position;
      switch (event.getAction()){
      case MotionEvent.ACTION_UP:
        // The tag is read only on ACTION_UP, so down and move events never parse it.
        position = Integer.parseInt(view.getTag().toString());
        String picturePath = this.adapter.pic.get(position).getPicturePath();
        if ((picturePath == null) || ("".equals(picturePath))){
          return false;
        }  
        Intent intent = new Intent();
        intent.setClass(this.adapter.activity,DialogActivity.class);
        intent.putExtra("fileName", picturePath);
        this.adapter.activity.startActivity(intent);
        // The zoom transition is applied only above ECLAIR.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() <= Build.VERSION_CODES.ECLAIR) {
          return false;
        }
        // This is called right after startActivity so that the zoom-in and zoom-out animations
        // apply to that transition.
        this.adapter.activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        break;
        
      default:
        break;
      }
      return false;
	}
	

}
