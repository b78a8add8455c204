package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LeaveApplyListActivity;

//刷新按钮监听器
public final class RefreshClickListener6 implements View.OnClickListener {
	final LeaveApplyListActivity activity;

	public RefreshClickListener6(LeaveApplyListActivity leaveapplylistactivity)
	{
		activity = leaveapplylistactivity;
	}

	public void onClick(View v)
	{	
		// The filter menu is built and shown by the activity's showSideMenu.
		LeaveApplyListActivity.showSideMenu(activity);
	}
}
