package unnamed;

import android.view.View;

import com.android.orderlier0.ui.MeetingSignActivity;

/**
 * 重新打开语音识别界面的监听事件.
 * 
 * 
 * 
 */
public final class RetryClickListener implements View.OnClickListener {
    final MeetingSignActivity activity;

    public RetryClickListener(MeetingSignActivity tempActivity) {
        activity = tempActivity;
    }

    @Override
    public final void onClick(final View v) {
        if (!AppUtils.isFastClick()) {
            // The current result view is removed before the share window opens with the result
            // hint as its text. A fast repeated tap does nothing.
            MeetingSignActivity.getPopupManager(activity)
                    .removeView(MeetingSignActivity.getResultView(activity));

            MeetingSignActivity.getShareUtil(activity).setDescription(MeetingSignActivity.getResultHint(activity));
            MeetingSignActivity.getShareUtil(activity).showShareWindow();
        }
    }
}
