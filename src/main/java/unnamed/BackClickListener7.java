/*
 * Back button handler for the leave-application list: it returns RESULT_OK with an empty Intent to
 * the screen that started it and closes the list screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LeaveApplyListActivity;

//回退按钮监听器
public final class BackClickListener7 implements View.OnClickListener {
	final LeaveApplyListActivity activity;

	public BackClickListener7(LeaveApplyListActivity leaveapplylistactivity)
	{
		activity = leaveapplylistactivity;
	}

	public void onClick(View v)
	{	
		Intent it = new Intent();
		activity.setResult(Activity.RESULT_OK, it);
		activity.finish();
	}
}
