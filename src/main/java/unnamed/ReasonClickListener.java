/*
 * Shows or hides both reason panels together, based on the first panel's visibility. Hiding also
 * clears the reason text and the approver name box, so a reopened form starts empty.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

//签到原因

final class ReasonClickListener implements android.view.View.OnClickListener{
	
	private final RelativeLayout firstPanel;
	private final RelativeLayout secondPanel;
	final SignInFragment fragment;
	
	ReasonClickListener(SignInFragment signinfragment1, RelativeLayout firstPanel1,
			RelativeLayout secondPanel1) {
		super();
		fragment = signinfragment1;
		firstPanel = firstPanel1;
		secondPanel = secondPanel1;
	}

	public final void onClick(View view){
		
		if(AppUtils.isFastClick()){
			
			return;
		}
		
		if(firstPanel.getVisibility() == View.GONE)
		{
			firstPanel.setVisibility(View.VISIBLE);
			
			secondPanel.setVisibility(View.VISIBLE);
		}else
		{
			firstPanel.setVisibility(View.GONE);
			// reasonText, the approver id, is not cleared here, so an approver picked earlier
			// still counts in CertainClickListener's checks.
			fragment.reasonEdit.setText("");
			secondPanel.setVisibility(View.GONE);
			fragment.checkPerEdit.setText("");
		}
	}
}
