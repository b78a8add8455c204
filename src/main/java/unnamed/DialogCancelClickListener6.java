/*
 * Cancel button of the filter dialog: it ignores rapid repeat taps through AppUtils.isFastClick
 * and otherwise cancels the dialog, leaving the filter dates and list untouched.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.LeaveApplyListActivity;

//过滤取消按钮监听器
public final class DialogCancelClickListener6 implements View.OnClickListener {
	private final Dialog dialog;
	final LeaveApplyListActivity activity;

	public DialogCancelClickListener6(LeaveApplyListActivity leaveapplylistactivity, Dialog dialog1)
	{
		activity = leaveapplylistactivity;
		dialog = dialog1;
	}

	public void onClick(View v)
	{
		if(AppUtils.isFastClick())
			return;
		
		dialog.cancel();
	}
}
