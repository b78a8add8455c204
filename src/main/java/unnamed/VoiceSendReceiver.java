package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class VoiceSendReceiver extends BroadcastReceiver {
	final ShareExamReportActivity_New activity;
	
	public VoiceSendReceiver(ShareExamReportActivity_New paramActivity) {
		this.activity = paramActivity;
	}
	
	@Override
	public void onReceive(Context cxt, Intent intent) {
		if (intent.getAction().equals("action.voicesend")) {
	      String msg = intent.getStringExtra("msg");
	      // The content layout shows only the current question; an inputs question's text box in
	      // its edit-with-button layout is reporttitle. Recognized text is appended.
	      EditText editText = (EditText)ShareExamReportActivity_New.getContentLayout(this.activity).findViewById(R.id.reporttitle);
	      editText.setText(editText.getText().toString() + msg);
	    }
	}
}
