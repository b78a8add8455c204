/*
 * Handles the back button of the employee-position screen. In "main" mode it closes the activity.
 * In "sub" mode it switches back to "main", clears the query and the search box, and reloads the
 * top-level list.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

// 返回
public final class BackClickListener8 implements View.OnClickListener {
	final LocationEmployeePositionActivity activity;

	public BackClickListener8(LocationEmployeePositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (LocationEmployeePositionActivity.getMode(activity).equals("main")) {
			activity.finish();
		} else if (LocationEmployeePositionActivity.getMode(activity).equals("sub")) { // 点击返回，到“主”界面
			LocationEmployeePositionActivity.setMode(activity, "main");

			// The box's text is saved as the keyword before the box is cleared below, so the last
			// typed search survives the return to the main list.
			LocationEmployeePositionActivity.setKeyword(activity, LocationEmployeePositionActivity.getKeyEditText(activity).getText().toString());
			if ("".equals(LocationEmployeePositionActivity.getKeyword(activity)) || LocationEmployeePositionActivity.getKeyword(activity) == null) {
				LocationEmployeePositionActivity.setKeyword(activity, "");
			}
			// 显示最开始的那些数据
			LocationEmployeePositionActivity.setQueryText(activity, "");
			LocationEmployeePositionActivity.getKeyEditText(activity).setText("");
			LocationEmployeePositionActivity.reloadMainEmployees(activity);
		}
	}
}
