/*
 * Gives the send button a blue background while the comment text has any character other than a
 * space, and a gray background otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

/**
 * 根据评论输入内容是否为空切换发送按钮背景
 */
public final class InputTextWatcher implements TextWatcher {
	
	/** 外部活动 */
	final Statistic_Info_Report_Detail_Activity activity;

	public InputTextWatcher(Statistic_Info_Report_Detail_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Only plain spaces are removed before the length check, so "   " turns gray while " a" or
		// a lone tab or newline turns blue.
		if (s.toString().replace(" ", "").length() > 0) {
			Statistic_Info_Report_Detail_Activity.getSendButton(activity).setBackgroundResource(R.drawable.new_btn_blue);
		} else {
			Statistic_Info_Report_Detail_Activity.getSendButton(activity).setBackgroundResource(R.drawable.btn_gray_new);
		}
	}

	/**
	 * Only the change itself matters; the before and after callbacks do nothing.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void afterTextChanged(Editable s) {
		
	}
	
}
