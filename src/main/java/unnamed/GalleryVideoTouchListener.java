/*
 * Touch handler for gallery video items that starts VideoPlayActivity for the entry at the tag's
 * position when the finger lifts, passing its path as url and the state "1". Other actions fall to
 * the final return false, so the event is never consumed.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;
import com.android.orderlier0.ui.VideoPlayActivity;

public final class GalleryVideoTouchListener implements View.OnTouchListener {
	final OnMeetingSurveyStatisticActivity.GalleryVideoAdapter adapter;
	
	public GalleryVideoTouchListener(OnMeetingSurveyStatisticActivity.GalleryVideoAdapter adapter){
		this.adapter = adapter;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		int position;
      switch (event.getAction()){
      default: 
        break;
        
      case MotionEvent.ACTION_UP:
        position = Integer.parseInt(view.getTag().toString());
        Intent intent = new Intent(this.adapter.activity, VideoPlayActivity.class);
        intent.putExtra("url", this.adapter.pic.get(position).getPicturePath());
        intent.putExtra("state", "1");
        // Request code 6 lets the activity's result handling tell this return apart from voice
        // (5), scan (7) and photo (0), which the listeners here use.
        this.adapter.activity.startActivityForResult(intent, 6);
      }
      return false;
	}

}
