/*
 * Closes the report detail screen from its back button, setting RESULT_OK first when the value
 * from getUnreadCount is positive.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier0.ui.UserReportInfosDetail;

public final class BackClickListener5 implements android.view.View.OnClickListener {

	final UserReportInfosDetail detail;

	public BackClickListener5(UserReportInfosDetail userreportinfosdetail) {
		super();
		detail = userreportinfosdetail;
	}

	public void onClick(View v) {
		// Returns RESULT_OK only when the change count is above zero.
		if(UserReportInfosDetail.getUnreadCount(detail) > 0.0D)
			detail.setResult(Activity.RESULT_OK);
		// setResult has to run before finish so the result reaches the starting activity.
		detail.finish();
	}
}
