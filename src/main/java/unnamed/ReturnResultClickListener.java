/*
 * Back button of the detail screen: it returns RESULT_OK with the record's id in the "id" extra to
 * the screen that started it, then finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LeaveApplyInfoActivity;

//回退按钮监听器
public final class ReturnResultClickListener implements View.OnClickListener {
	final LeaveApplyInfoActivity activity;

	public ReturnResultClickListener(LeaveApplyInfoActivity leaveapplyinfoactivity)
	{
		activity = leaveapplyinfoactivity;
	}

	public void onClick(View v)
	{	
		Intent it = new Intent();
		it.putExtra("id", LeaveApplyInfoActivity.getLeaveId(activity));
		activity.setResult(Activity.RESULT_OK, it);
		activity.finish();
	}
}
