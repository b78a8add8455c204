/*
 * Handles the back button. While the customer is being edited, it asks for confirmation through a
 * dialog whose callback is the activity. Otherwise it returns the customer name to the caller with
 * RESULT_OK and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.AddCustActivity;
import com.android.orderlier0.ui.R;

public final class ExitClickListener2 implements OnClickListener {
	final  AddCustActivity activity;
	public ExitClickListener2(AddCustActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		if (AddCustActivity.isNewCust(activity)) {
		    MyDialog builder = new MyDialog(activity, R.style.Theme_dialog, 		"退出",
					"退出会丢失已经编辑的数据，确定退出吗？", "确定", "取消", null);
			builder.setCallfuc(activity);
			builder.show();
		} else {
			// The activity's own launch intent is reused as the result data, so its existing
			// extras are returned as well.
			Intent data = activity.getIntent();
			data.putExtra("cust_name", AddCustActivity.getCustName(activity));
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}
}
