/*
 * Closes the report list screen on a back tap, setting an OK result first so it is delivered when
 * the activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier0.ui.ReportInfoTday;

/**
 * 返回
 */
public final class BackClickListener implements View.OnClickListener 
{
	final ReportInfoTday activity;
	
	
	public BackClickListener(ReportInfoTday activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// The caller always sees success.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
