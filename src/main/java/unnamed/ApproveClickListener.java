/*
 * Handles the approve button on the approval detail screen. It copies the opinion text into the
 * activity and refuses to submit until a result has been chosen. Otherwise it shows a progress
 * dialog and starts the submission, storing the dialog on the activity so ApproveHandler can
 * dismiss it when the reply arrives.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.Explain_Check_Info_Activity;

/**
 * 审批提交
 */
public final class ApproveClickListener implements View.OnClickListener {
    private final Explain_Check_Info_Activity activity;

    public ApproveClickListener(Explain_Check_Info_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The opinion text is stored before the result check, so it is kept even when the
        // submission is refused.
        Explain_Check_Info_Activity
                .setReviewId(activity, Explain_Check_Info_Activity.getAuditOpinionText(activity)
                        .getText().toString());
        if (Explain_Check_Info_Activity.getCheckResult(activity) == null) {
            Toast tMessage =
                    Toast.makeText(activity, "请选择审批结果",
                            Toast.LENGTH_SHORT);
            tMessage.setGravity(Gravity.CENTER, 0, 0);
            tMessage.show();
        } else {
            // The dialog is stored on the activity before it is shown, so the reply handler can
            // find and dismiss it; each submit replaces the dialog stored before.
            Explain_Check_Info_Activity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
            Explain_Check_Info_Activity.getProgressDialog(activity).show();
            Explain_Check_Info_Activity.submitCheck(activity);
        }
    }
}
