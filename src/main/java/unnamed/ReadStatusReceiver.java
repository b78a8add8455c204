/*
 * Updates MessageInfoActivity's reading controls from two broadcasts. "action.readersend" resets
 * the button label, sets state 0 and hides the progress bar. "action.refreshProgress" shows the
 * bar and sets buffering as secondary progress and playback as main progress.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.MessageInfoActivity;

/**
 * 阅读状态的广播接收类.
 * 
 * 
 */
public final class ReadStatusReceiver extends BroadcastReceiver {
    final MessageInfoActivity activity;

    public ReadStatusReceiver(MessageInfoActivity tempActivity) {
        activity = tempActivity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String value = intent.getAction();
        // 收到 action.readersend 广播时，按钮恢复为“朗诵”
        if (value.equals("action.readersend")) {
            MessageInfoActivity.getKnowButton(activity).setText("朗诵");
            MessageInfoActivity.setState(activity, 0);
            MessageInfoActivity.getProgressBar(activity).setVisibility(View.GONE);
        }

        // 设置进度条
        if (value.equals("action.refreshProgress")) {
            // 第一次点播语音播放后，才显示
            if (MessageInfoActivity.getProgressBar(activity).getVisibility() == View.GONE) {
                MessageInfoActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
            }

            // A missing extra counts as 0, so that part of the bar shows empty.
            int mPercentForBuffering = intent.getIntExtra(
                    "mPercentForBuffering", 0);
            int mPercentForPlaying = intent
                    .getIntExtra("mPercentForPlaying", 0);
            // Both values go to the bar without scaling, so senders must use the bar's own range.
            MessageInfoActivity.getProgressBar(activity).setSecondaryProgress(mPercentForBuffering);
            MessageInfoActivity.getProgressBar(activity).setProgress(mPercentForPlaying);
        }
    }
}
