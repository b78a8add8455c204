/*
 * Ends the activity with RESULT_OK when tapped, so the activity that started it gets a success
 * result even though nothing was saved.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier0.ui.WeiboDetailActivity;

public final class CloseActivityClickListener implements View.OnClickListener {

	final WeiboDetailActivity activity;
	
	public CloseActivityClickListener(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
