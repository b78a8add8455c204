/*
 * Runs a search when the search button is tapped. It stores the edit box's contents as the
 * activity's keyword and hides the soft keyboard. It then reloads the top-level list if the
 * keyword is empty, or loads keyword results through loadSubEmployees otherwise.
 */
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
		// The keyword is stored on the activity first, because the search thread reads it from
		// there when it runs.
		LocationEmployeePositionActivity.setKeyword(activity,LocationEmployeePositionActivity.getKeyEditText(activity).getText().toString());
		if ("".equals(LocationEmployeePositionActivity.getKeyword(activity)) || LocationEmployeePositionActivity.getKeyword(activity) == null) {
			LocationEmployeePositionActivity.setKeyword(activity, "");
		}
		// 收回键盘
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The focused view, or else the tapped view, supplies the window token.
		View focusView = activity.getCurrentFocus();
		inputMethodManager.hideSoftInputFromWindow((focusView != null ? focusView : view).getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

		// Only an exactly empty keyword reloads the main list. For example, "  " (two spaces) is
		// not equal to "", so it still starts a keyword search.
		if (LocationEmployeePositionActivity.getKeyword(activity).equals("")) {// 为空直接加载
			LocationEmployeePositionActivity.reloadMainEmployees(activity);
		} else {// 搜索指定的数据
			LocationEmployeePositionActivity.loadSubEmployees(activity, LocationEmployeePositionActivity.getKeyword(activity));// 进行加载动作
		}
	}
}
