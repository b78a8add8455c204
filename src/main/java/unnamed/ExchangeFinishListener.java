/*
 * Closes the exchange record screen, reporting RESULT_OK with an empty intent to the activity that
 * started it for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ExchangeDataActivity;

/**
 * 
 * @description: 兑换记录完成事件
 */
public final class ExchangeFinishListener implements View.OnClickListener {

	
	/**
	 * 兑换信息对象
	 */
	final ExchangeDataActivity activity;
	
	
	
	public ExchangeFinishListener(ExchangeDataActivity activity) {
		this.activity = activity;
	}



	public final void onClick(View v) {

		Intent i = new Intent();
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}

}
