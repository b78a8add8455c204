/*
 * Submit button listener for a vacation check. It copies the opinion text into the activity's
 * review state. If no check result has been chosen, it refuses with a toast. Otherwise it shows a
 * progress dialog and starts the submission.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.Vacation_Check_Info_Activity;

/**
 * 
 * 请假审批结果提交
 *
 */
public final class VacationCheckSubmitListener implements View.OnClickListener {
	final Vacation_Check_Info_Activity activity;

	public VacationCheckSubmitListener(Vacation_Check_Info_Activity vacationCheckInfoActivity) {
		this.activity = vacationCheckInfoActivity;
	}

	public final void onClick(View v) {
		// The review text is stored before the result check, so it is set even when the submission
		// is refused.
		Vacation_Check_Info_Activity.setReviewState(activity, Vacation_Check_Info_Activity.getAuditOpinionText(activity).getText().toString());
		if ((Vacation_Check_Info_Activity.getCheckResult(activity) == null))
		{
			Toast toast = Toast.makeText(activity, "请选择审批结果",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else
		{
			// A new dialog is created for each submission before submitCheck runs, because the
			// result handler dismisses whatever getProgressDialog returns when the reply arrives.
			Vacation_Check_Info_Activity.setProgressDialog(activity, CustomProgressDialog
					.createDialog(activity));
			Vacation_Check_Info_Activity.getProgressDialog(activity).show();
			Vacation_Check_Info_Activity.submitCheck(activity);
		}
	}
}
