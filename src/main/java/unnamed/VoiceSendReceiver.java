package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
	      // Depends on the row layout: take row wrapContent of the content layout, its second
	      // child, then the first RelativeLayout and its first EditText. Recognized text is
	      // appended.
	      EditText editText = (EditText)((RelativeLayout)((LinearLayout)((LinearLayout)ShareExamReportActivity_New.getContentLayout(this.activity).getChildAt(this.activity.wrapContent)).getChildAt(1)).getChildAt(0)).getChildAt(0);
	      editText.setText(editText.getText().toString() + msg);
	    }
	}
}
