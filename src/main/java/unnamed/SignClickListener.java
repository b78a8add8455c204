/*
 * Opens MeetingSignActivity for the meeting shown in the detail activity. It passes the meeting's
 * ID, SET_ID and list position and waits for a result under request code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.MeetingDetailActivity;
import com.android.orderlier0.ui.MeetingSignActivity;

public final class SignClickListener implements android.view.View.OnClickListener {
	public SignClickListener(MeetingDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity, MeetingSignActivity.class);
		intent.putExtra("ID", (String) MeetingDetailActivity.getMeetingData(activity).get("ID"));
		// A missing SET_ID is sent as the string 0.
		intent.putExtra("set_id", MeetingDetailActivity.getMeetingData(activity).get("SET_ID") == null ? "0" : (String) MeetingDetailActivity.getMeetingData(activity).get("SET_ID"));
		intent.putExtra("pos", MeetingDetailActivity.getPosition(activity));
		activity.startActivityForResult(intent, 1);
	}

	final MeetingDetailActivity activity;
}
