/*
 * Handles the sign-in result that SignRequestThread posts with arg1 1. On code "00" it marks the
 * activity's result as changed and shows the returned message and time. Any other result, null
 * included, shows a network-error toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.MeetingSignActivity;

// 定义处理消息的handler对象
public final class MeetingSignHandler extends Handler {
    final MeetingSignActivity activity;

    /**
     * The default Handler constructor binds to the looper of the creating thread.
     */
    public MeetingSignHandler(MeetingSignActivity tempActivity) {
        activity = tempActivity;
    }

    @Override
    public final void handleMessage(final Message msg) {

        PubData resultMessage = null;
        // 根据不同消息判断加载结果
        switch (msg.arg1) {
        case 1:
            // 获取消息内容
            resultMessage = (PubData) msg.obj;

            if (resultMessage != null
                    && "00".equals(resultMessage.getCode())) {
                // This mark makes SignDoneClickListener and RemoveViewFinishClickListener return
                // the meeting ID and pos to the list screen.
                MeetingSignActivity.markResultChanged(activity);
                String message = (String) resultMessage.getData().get(
                        "Out_message");
                String outTime= (String) resultMessage.getData().get(
                        "Out_time");
                MeetingSignActivity.showSignResult(activity, message, outTime);
            } else {
                Toast.makeText(activity, "当前网络异常", 1000).show();
            }
            break;

        default:
            break;
        }
    }
}
