/*
 * Asks for confirmation before deleting a customer by showing a two-button dialog with a warning
 * text. The activity is registered as the dialog's callback, so the activity receives the user's
 * choice.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.AddCustActivity;
import com.android.orderlier0.ui.R;

public final class DeleteClickListener implements OnClickListener {
	final AddCustActivity activity;
	public DeleteClickListener(AddCustActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		MyDialog builder = new MyDialog(activity,R.style.Theme_dialog,"删除客户",
				"你确定删除客户吗？删除客户会导致您丢失所有联系人！", "确定", "取消", null);
		builder.setCallfuc(activity);
		builder.show();
	}
}
