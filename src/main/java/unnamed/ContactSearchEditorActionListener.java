package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.WeiboContactActivy;

public final class ContactSearchEditorActionListener implements TextView.OnEditorActionListener {
	final WeiboContactActivy activity;

	public ContactSearchEditorActionListener(WeiboContactActivy activity) {
		this.activity=activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// actionId 0 is the unspecified action, sent with the Enter key. Action 1 is key-up, so
		// one press searches once. A soft keyboard may send it once with a null event.
		if (actionId == EditorInfo.IME_NULL && (event == null || event.getAction() == KeyEvent.ACTION_UP)) {
			WeiboContactActivy.getContacts(activity).clear();
			// 加载弹出框
			WeiboContactActivy.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
			WeiboContactActivy.getProgressDialog(activity).show();
			WeiboContactActivy.search(activity, WeiboContactActivy.getSearchEditText(activity).getText().toString().trim());
		}
		// Always returns true, so every editor action is consumed.
		return true;
	}
}
