/*
 * Broadcast receiver that appends text from "action.voicesend" broadcasts to the text box of the
 * field row the activity marks as focused. Broadcasts with any other action are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;
import com.android.orderlier0.ui.R;

public final class VoiceTextReceiver extends BroadcastReceiver {
	final OnMeetingSurveyStatisticActivity activity;

	public VoiceTextReceiver(OnMeetingSurveyStatisticActivity activity) {
		this.activity = activity;
	}
	public final void onReceive(Context context, Intent intent) {
		if (!intent.getAction().equals("action.voicesend")){
			return;
		}
       String msg = intent.getStringExtra("msg");
       // The row at focusedIndex has the edit-with-button layout as child 1; its text box is reporttitle.
       EditText editText = (EditText)((LinearLayout)((LinearLayout)OnMeetingSurveyStatisticActivity.getFieldsContainer(this.activity).getChildAt(this.activity.focusedIndex)).getChildAt(1)
         ).findViewById(R.id.reporttitle);
       // The text is appended to what is already in the box, so repeated broadcasts add up.
       editText.setText(editText.getText().toString() + msg);
      
	}

}
