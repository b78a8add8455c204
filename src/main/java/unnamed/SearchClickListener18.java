package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

// 搜索框监听
public final class SearchClickListener18 implements View.OnClickListener {
	final LocationEmployeePositionActivity activity;

	public SearchClickListener18(LocationEmployeePositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Same flow as the Enter key: read the key, hide the keyboard, then search or reload.
		LocationEmployeePositionActivity.setSearchKey(activity,LocationEmployeePositionActivity.getSearchEdit(activity).getText().toString());
		if ("".equals(LocationEmployeePositionActivity.getSearchKey(activity)) || LocationEmployeePositionActivity.getSearchKey(activity) == null) {
			LocationEmployeePositionActivity.setSearchKey(activity, "");
		}
		// 收回键盘
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding the keyboard needs a focused view to supply the window token.
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

		if (LocationEmployeePositionActivity.getSearchKey(activity).equals("")) {// 为空直接加载
			LocationEmployeePositionActivity.loadTopData(activity);
		} else {// 搜索指定的数据
			LocationEmployeePositionActivity.searchEmployees(activity, LocationEmployeePositionActivity.getSearchKey(activity));// 进行加载动作
		}
	}
}
