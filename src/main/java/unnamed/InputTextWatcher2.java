/*
 * Colors the reply send button as the text changes: blue when the text has any character other
 * than a plain space, gray otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.UserReportInfosDetail;

public final class InputTextWatcher2 implements TextWatcher {

	final UserReportInfosDetail detail;

	public InputTextWatcher2(UserReportInfosDetail userreportinfosdetail) {
		super();
		detail = userreportinfosdetail;
	}

	@Override
	public void afterTextChanged(Editable s) { }
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only the space character is stripped, so a tab or newline alone still counts as text,
		// while "  " gives length 0 and the gray background.
		if(s.toString().replace(" ", "").length() > 0)
			UserReportInfosDetail.getSendButton(detail).setBackgroundResource(R.drawable.new_btn_blue);
		else
			UserReportInfosDetail.getSendButton(detail).setBackgroundResource(R.drawable.btn_gray_new);
	}

	
}
