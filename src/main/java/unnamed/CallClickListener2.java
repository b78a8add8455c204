/*
 * Places a phone call to the TELEPHONE value in the activity's meeting data when the view is
 * clicked.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.orderlier0.ui.MeetingDetailActivity;

public final class CallClickListener2 implements android.view.View.OnClickListener {
	public CallClickListener2(MeetingDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		Uri uri = Uri.parse((new StringBuilder("tel:")).append((String) MeetingDetailActivity.getMeetingData(activity).get("TELEPHONE")).toString());
		// ACTION_CALL dials at once instead of opening the dialer, and it needs the CALL_PHONE
		// permission.
		intent.setAction("android.intent.action.CALL");
		intent.setData(uri);
		activity.startActivity(intent);
	}

	final MeetingDetailActivity activity;
}
