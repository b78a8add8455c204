/*
 * Touch handler for gallery voice items that opens ReportBroadcastActivity for the entry at the
 * tag's position when the finger lifts, passing its path, its getSize value as time, and state
 * "1". The listener returns false for every action, so the event is not consumed.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;
import com.android.orderlier0.ui.ReportBroadcastActivity;

public final class GalleryVoiceTouchListener implements View.OnTouchListener {
	final OnMeetingSurveyStatisticActivity.GalleryVoiceAdapter adapter;
	
	public GalleryVoiceTouchListener(OnMeetingSurveyStatisticActivity.GalleryVoiceAdapter adapter){
		this.adapter = adapter;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		int position;
		switch (event.getAction()){
      default: 
        break;
        
      case MotionEvent.ACTION_UP:
        position = Integer.parseInt(view.getTag().toString());
        Intent intent = new Intent(this.adapter.activity, ReportBroadcastActivity.class);
        intent.putExtra("path",this.adapter.pic.get(position).getPicturePath());
        intent.putExtra("time", this.adapter.pic.get(position).getSize());
        intent.putExtra("state","1");
        // Request code 5 marks this result as coming from the voice player, as distinct from 6 for
        // video and 7 for scan.
        this.adapter.activity.startActivityForResult(intent, 5);
      }
      return false;
	}

}
