/*
 * Validates the typed lucky number and, if it passes, shows a progress dialog and hands the number
 * to activity.loadRecords.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.BigWinnerNewActivity;

public final class SubmitBetClickListener implements View.OnClickListener {
	final BigWinnerNewActivity activity;

	public SubmitBetClickListener(final BigWinnerNewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		// An empty field or the untouched prompt counts as no number entered.
		if (BigWinnerNewActivity.getNumberView(activity).length() > 0
				&& !"请输入您的幸运数".equals(BigWinnerNewActivity.getNumberView(activity).getText()
						.toString())) {
			// At most nine digits are allowed so parseInt stays within int range: 999999999 fits,
			// while ten digits could exceed 2147483647.
			if(BigWinnerNewActivity.getNumberView(activity).length() > 9)
			{      
				Toast.makeText(activity, "请输入少于10位的数字", 1000).show();
			}else{
				int some_number = Integer.parseInt(BigWinnerNewActivity.getNumberView(activity).getText().toString().replace(" ", ""));			
				// The ceiling is the max_number set by the handler, 50000 by default, so 50001 is
				// rejected then.
				if (some_number > BigWinnerNewActivity.getCurrentPage(activity)){				
					Toast.makeText(activity, "该投注号码大于可投注数", 1000).show();
				}else{
				  BigWinnerNewActivity.getListView(activity).clearFocus();	
				  // The dialog is stored on the activity, where UploadBigWinnerThread looks it up
				  // to dismiss it.
				  BigWinnerNewActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
				  BigWinnerNewActivity.getProgressDialog(activity).show();				  
				  activity.loadRecords(some_number);
				}
			}
		} else {
			Toast.makeText(activity, "请输入投注号码", 1000).show();
		}
	}

}
