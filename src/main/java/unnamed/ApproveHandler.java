/*
 * Handles the reply to an approval submission on the main thread. It first dismisses any stored
 * progress dialog. When the reply carries code "00", it passes the record id back to the calling
 * screen with RESULT_OK and closes; ExplainCheckFragment.onActivityResult then uses that id to
 * drop the approved row from its list. Any other reply, including a null one, shows a failure
 * toast and leaves the screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.Explain_Check_Info_Activity;

/**
 * 消息处理
 *
 */
public final class ApproveHandler extends Handler {
    private final Explain_Check_Info_Activity activity;

    public ApproveHandler(Explain_Check_Info_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Checked for null because a reply may arrive without a dialog having been stored.
        if(Explain_Check_Info_Activity.getProgressDialog(activity) != null){
            Explain_Check_Info_Activity.getProgressDialog(activity).dismiss();
        }
        PubData pubData = (PubData) msg.obj;
        // Only code "00" is success; "01" means the server changed nothing (e.g. the appeal was
        // already decided).
        if (pubData != null && "00".equals(pubData.getCode())) {
            Toast tMessage =
                    Toast.makeText(activity, "审批提交成功！",
                            Toast.LENGTH_SHORT);
            tMessage.setGravity(Gravity.CENTER, 0, 0);
            tMessage.show();
            // The "Id" extra key must match the key that ExplainCheckFragment.onActivityResult
            // reads.
            Intent intent = new Intent();
            intent.putExtra("Id", Explain_Check_Info_Activity.getRecordId(activity));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Toast tMessage =
                    Toast.makeText(activity, "审批提交失败！", Toast.LENGTH_SHORT);
            tMessage.setGravity(Gravity.CENTER, 0, 0);
            tMessage.show();
        }
    }
}
