/*
 * Starts voice input for a question. The tapped view's tag, an integer string, is stored in
 * wrapContent as the target question index, and an action.voiceReceive broadcast is sent for a
 * receiver to act on.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class VoiceInputClickListener implements android.view.View.OnClickListener {
	final ShareExamReportActivity_New activity;
	
	public VoiceInputClickListener(ShareExamReportActivity_New paramActivity) {
		this.activity = paramActivity;
	}
	
	@Override
	public void onClick(View view) {
		 this.activity.wrapContent = Integer.parseInt(view.getTag().toString());
		 Intent intent = new Intent();
		 intent.setAction("action.voiceReceive");
		 this.activity.sendBroadcast(intent);
	}
}
