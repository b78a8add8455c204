/*
 * Exit button for the contact screen. For a new contact it asks for confirmation through a dialog
 * that calls back into the activity; otherwise it finishes at once with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;
import com.android.orderlier0.ui.R;

public final class ExitConfirmClickListener2 implements View.OnClickListener {

	public ExitConfirmClickListener2(ContactInfo_Cust_Activity activity){
		this.activity = activity;
	} 

	final ContactInfo_Cust_Activity activity;
	
	@Override
	public final void onClick(View v) {
		if (ContactInfo_Cust_Activity.isNewContact(activity)) {

			// Unlike the draft delete dialog, no extra map is given here.
			MyDialog dialog = new MyDialog(activity, R.style.Theme_dialog,
					"退出", "退出会丢失已经编辑的数据，确定退出吗？", "确定", "取消", null);
			dialog.setCallfuc(activity);
			dialog.show();
			} else {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			}

		}

}
