/*
 * Drives the reader through the button's own text. 朗读 broadcasts action.voicereader and switches
 * to 暂停, 暂停 sends flag 2 and switches back to 朗读, and 停止 only hides the button; any other text
 * does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.MeetingDetailActivity;

public final class VoiceReaderClickListener implements android.view.View.OnClickListener {
	public VoiceReaderClickListener(MeetingDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setAction("action.voicereader");
		String buttonText = MeetingDetailActivity.getNextButton(activity).getText().toString();
		if ("朗读".equals(buttonText)) {
			// Flag 3 is sent when the index is 0, as MeetingReaderReceiver leaves it. After a
			// pause the index is 1, so the next 朗读 sends flag 1.
			if (MeetingDetailActivity.getSelectedIndex(activity) == 0)
				intent.putExtra("flag", 3);
			else
				intent.putExtra("flag", 1);
			MeetingDetailActivity.getNextButton(activity).setText("暂停");
			activity.sendBroadcast(intent);
		} else if ("停止".equals(buttonText)) {
			MeetingDetailActivity.getNextButton(activity).setVisibility(View.GONE);
		} else if ("暂停".equals(buttonText)) {
			intent.putExtra("flag", 2);
			MeetingDetailActivity.getNextButton(activity).setText("朗读");
			MeetingDetailActivity.setSelectedIndex(activity, 1);
			activity.sendBroadcast(intent);
		}
	}

	final MeetingDetailActivity activity;
}
