/*
 * Runs the same search as the search button when the search box reports an editor action with
 * IME_NULL. It saves the box's text as the keyword and hides the keyboard. An empty keyword
 * reloads the top-level list, and any other keyword starts loadSubEmployees. onEditorAction
 * returns true for every call, so all editor actions, searched or not, are reported as handled.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

// 搜索框的监听
public final class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
	final LocationEmployeePositionActivity activity;

	public SearchEditorActionListener2(LocationEmployeePositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Only the release of Enter searches, and
		// the press does not trigger a second search. A soft keyboard may send it once with a
		// null event.
		if (actionId == EditorInfo.IME_NULL && (event == null || event.getAction() == KeyEvent.ACTION_UP)) {
			// The keyword is stored on the activity because the loader reads it from there, not
			// from this listener.
			LocationEmployeePositionActivity.setKeyword(activity, LocationEmployeePositionActivity.getKeyEditText(activity).getText().toString());
			if ("".equals(LocationEmployeePositionActivity.getKeyword(activity)) || LocationEmployeePositionActivity.getKeyword(activity) == null) {
				LocationEmployeePositionActivity.setKeyword(activity, "");
			}
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Unlike the search button, which falls back to the tapped view, this takes the window
			// token straight from the focused view.
			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			// As with the button, only an exactly empty string reloads the main list, so
			// whitespace-only input is still searched.
			if (LocationEmployeePositionActivity.getKeyword(activity).equals("")) {// 为空直接加载
				LocationEmployeePositionActivity.reloadMainEmployees(activity);
			} else {// 搜索指定的数据
				LocationEmployeePositionActivity.loadSubEmployees(activity, LocationEmployeePositionActivity.getKeyword(activity));// 进行加载动作
			}
		}
		// Returning true also consumes actions that did not pass the check above, such as the
		// Enter press.
		return true;
	}
}
