/*
 * Click listener that closes the vacation check page by finishing the activity it was built with;
 * it sets no result itself.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Vacation_Check_Info_Activity;

/**
 * 
 * 关闭页面监听
 *
 */
public final class VacationCheckCloseListener implements
		View.OnClickListener {
	final Vacation_Check_Info_Activity activity;

	public VacationCheckCloseListener(Vacation_Check_Info_Activity vacationCheckInfoActivity) {
		this.activity = vacationCheckInfoActivity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
