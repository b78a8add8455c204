/*
 * Leaves the sign-in screen. When the result was marked changed, it returns RESULT_OK with the
 * launch intent plus the meeting ID and pos, so the list can refresh that row; otherwise it
 * finishes with no result set.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.MeetingSignActivity;

/**
 * 返回前一层界面的监听事件.
 * 
 * 
 */
public final class SignDoneClickListener implements View.OnClickListener {
    final MeetingSignActivity activity;

    public SignDoneClickListener(MeetingSignActivity tempActivity) {
        activity = tempActivity;
    }

    @Override
    public final void onClick(final View v) {
        if (MeetingSignActivity.isResultChanged(activity)) {
            // Reusing the launch intent keeps its original extras in the returned data.
            final Intent backData = activity.getIntent();
            backData.putExtra("ID", MeetingSignActivity.getMeetingId(activity));
            backData.putExtra("pos", MeetingSignActivity.getPosition(activity));
            activity.setResult(Activity.RESULT_OK, backData);
        }

        activity.finish();
    }
}
