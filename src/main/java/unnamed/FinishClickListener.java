package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.MeetingDetailActivity;

public final class FinishClickListener implements android.view.View.OnClickListener {
	public FinishClickListener(MeetingDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// The caller gets RESULT_OK with the meeting ID and list position only after an
		// upload. Otherwise it sees the default result.
		if (MeetingDetailActivity.isUploaded(activity)) {
			Intent intent = new Intent();
			intent.putExtra("ID", MeetingDetailActivity.getMeetingId(activity));
			intent.putExtra("pos", MeetingDetailActivity.getPosition(activity));
			activity.setResult(Activity.RESULT_OK, intent);
		}
		activity.finish();
	}

	final MeetingDetailActivity activity;
}
