/*
 * Switches the customer screen between viewing and editing. In edit mode a click checks the name
 * and saves. In view mode a click puts the screen into edit mode.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.AddCustActivity;

public final class SaveClickListener2 implements OnClickListener {
	final AddCustActivity activity;
	public SaveClickListener2(AddCustActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		if (AddCustActivity.isNewCust(activity)) {
			// A blank or whitespace-only name stops the save with a toast, and the screen stays in
			// edit mode.
			if (AddCustActivity.getCustNameEdit(activity).getText().toString().trim().equals("")) {
				Toast toast = Toast.makeText(activity, "请填写客户名称！ ",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// The progress dialog is shown before saveCust starts, so it is visible while the
				// save runs.
				AddCustActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
				AddCustActivity.getProgressDialog(activity).show(); 
				AddCustActivity.saveCust(activity);
			}
		} else {
		// 不可编辑， 改为新增/编辑
			AddCustActivity.getNextButton(activity).setText("完成");
			// Setting this flag sends the next click into the save branch above instead of running
			// this switch again.
			AddCustActivity.setNewCust(activity, true);
			AddCustActivity.getBackButton(activity).setText("客户信息");
			AddCustActivity.getCustNameEdit(activity).setEnabled(true);
			AddCustActivity.getAddrEdit(activity).setEnabled(true);
			AddCustActivity.getTelEdit(activity).setEnabled(true);
			AddCustActivity.getFaxEdit(activity).setEnabled(true);
			AddCustActivity.getZipcodeEdit(activity).setEnabled(true);
			AddCustActivity.getLocButton(activity).setVisibility(View.VISIBLE);
			AddCustActivity.getVoiceButton(activity).setVisibility(View.VISIBLE);
			AddCustActivity.getCustVoiceButton(activity).setVisibility(View.VISIBLE);
			AddCustActivity.getLine(activity).setVisibility(View.VISIBLE);
		}
	}
}
