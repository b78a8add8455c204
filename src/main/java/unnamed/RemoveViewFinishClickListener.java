/*
 * Removes the sign-in result popup and closes the activity. When the result was marked changed, it
 * first sets RESULT_OK with the meeting ID and pos.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.MeetingSignActivity;

/**
 * 删除提示页面.
 * 
 * 
 */
public final class RemoveViewFinishClickListener implements View.OnClickListener {
    final MeetingSignActivity activity;

    public RemoveViewFinishClickListener(MeetingSignActivity tempActivity) {
        activity = tempActivity;
    }

    @Override
    public final void onClick(final View v) {
        MeetingSignActivity.getPopupManager(activity)
                .removeView(MeetingSignActivity.getResultView(activity));

        if (MeetingSignActivity.isResultChanged(activity)) {
            // The launch intent is reused as the result, so its original extras go back along with
            // ID and pos.
            final Intent backData = activity.getIntent();
            backData.putExtra("ID", MeetingSignActivity.getMeetingId(activity));
            backData.putExtra("pos", MeetingSignActivity.getPosition(activity));
            // Without the changed mark no result is set, and the caller gets RESULT_CANCELED.
            activity.setResult(Activity.RESULT_OK, backData);
        }

        activity.finish();
    }
}
