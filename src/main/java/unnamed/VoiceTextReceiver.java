package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

/**
 * Appends recognised voice text to the input field that has focus.
 */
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
       // This expects the row at focusedIndex to be LinearLayout > child 1 LinearLayout > child 0
       // RelativeLayout > child 0 EditText. Any other layout throws ClassCastException.
       EditText editText = (EditText)((RelativeLayout)((LinearLayout)((LinearLayout)OnMeetingSurveyStatisticActivity.getFieldsContainer(this.activity).getChildAt(this.activity.focusedIndex)).getChildAt(1)
         ).getChildAt(0)).getChildAt(0);
       editText.setText(editText.getText().toString() + msg);
      
	}

}
