/*
 * Submit button for revoking leave: while the revoke date field is blank or holds only spaces, it
 * shows a toast and stops. Otherwise it shows a new progress dialog and starts the revoke through
 * the activity.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.LeaveApplyInfoActivity;

//提交按钮监听器
public final class RevokeClickListener implements View.OnClickListener {
	final LeaveApplyInfoActivity activity;

	public RevokeClickListener(LeaveApplyInfoActivity leaveapplyinfoactivity) {
		activity = leaveapplyinfoactivity;
	}

	public void onClick(View v)
	{
		if("".equals(LeaveApplyInfoActivity.getRevokedTimeEdit(activity).getText().toString().trim()))
		{
			Toast toast = Toast.makeText(activity, "请选择撤销开始时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else
		{
			// The dialog is stored in the activity before startRevoke so that RevokeResultHandler
			// can dismiss it when the result arrives.
			LeaveApplyInfoActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
			LeaveApplyInfoActivity.getProgressDialog(activity).show();
			LeaveApplyInfoActivity.startRevoke(activity);
		}
	}
}
