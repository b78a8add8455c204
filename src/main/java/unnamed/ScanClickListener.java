/*
 * Click listener that launches CaptureActivity for a result with request code 7, so the scan
 * outcome returns through the activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;
import com.zijunlin.Zxing.Demo.CaptureActivity;

public final class ScanClickListener implements View.OnClickListener {
	final OnMeetingSurveyStatisticActivity activity;

	public ScanClickListener(OnMeetingSurveyStatisticActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View view) {
      
      Intent intent = new Intent(this.activity, CaptureActivity.class);
      this.activity.startActivityForResult(intent,7);
            
	}

}
