/*
 * Handles the server reply to a submitted vacation check on the thread whose looper the handler
 * was created on. It first dismisses the progress dialog. On code "00" it shows a success toast
 * and finishes the activity with RESULT_OK, returning the check id. Any other reply shows a
 * failure toast and leaves the page open so the user can try again.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.Vacation_Check_Info_Activity;

/**
 * 提交审批结果
 */
public final class VacationCheckResultHandler extends Handler {
	final Vacation_Check_Info_Activity activity;

	public VacationCheckResultHandler(Vacation_Check_Info_Activity vacationCheckInfoActivity) {
		super();
		this.activity = vacationCheckInfoActivity;
	}

	public final void handleMessage(Message msg) {
		// The null check lets a reply that arrives without a created dialog skip the dismiss.
		if (Vacation_Check_Info_Activity.getProgressDialog(activity) != null)
		{
			Vacation_Check_Info_Activity.getProgressDialog(activity).dismiss();
		}
		PubData pubData = (PubData) msg.obj;
		// Only code "00" is success; "01" means the server changed nothing (e.g. the request was
		// already decided).
		if (pubData != null && "00".equals(pubData.getCode())) {
			Toast toast = Toast.makeText(activity, "审批提交成功！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// 返回处理结果
			Intent returnIntent = new Intent();
			returnIntent.putExtra("checkId", Vacation_Check_Info_Activity.getCheckId(activity));
			activity.setResult(Activity.RESULT_OK, returnIntent);
			activity.finish();
		} else {
			Toast toast = Toast.makeText(activity, "审批提交失败！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
