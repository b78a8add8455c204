/*
 * Cancel button listener for the forward page. It still sets RESULT_OK, with no data, before
 * finishing the activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier0.ui.WeiBoTranslateActivity;

public final class WeiBoCancelListener implements View.OnClickListener {
	final WeiBoTranslateActivity activity;

	public WeiBoCancelListener(WeiBoTranslateActivity weiBoTranslateActivity) {
		super();
		this.activity = weiBoTranslateActivity;
	}

	public final void onClick(View v) {
		// 返回处理结果
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
