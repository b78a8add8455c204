/*
 * Handles a click on the delete control by showing a MyDialog confirmation with a title, a message
 * and two button labels, with the activity registered through setCallfuc.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;
import com.android.orderlier0.ui.R;

public final class DeleteContactClickListener implements View.OnClickListener {
	final ContactInfo_Cust_Activity activity;

	public DeleteContactClickListener(ContactInfo_Cust_Activity custActivity) {
		activity  = custActivity;
	}

	public final void onClick(View view) {
		MyDialog mydialog = new MyDialog(activity, R.style.Theme_dialog, "\u5220\u9664\u8054\u7CFB\u4EBA", "\u4F60\u786E\u5B9A\u5220\u9664\u8BE5\u8054\u7CFB\u4EBA\u5417\uFF1F", "\u786E\u5B9A", "\u53D6\u6D88", null);
		// The activity is registered before show, so it is in place before the dialog appears.
		mydialog.setCallfuc(activity);
		mydialog.show();
	}
}
