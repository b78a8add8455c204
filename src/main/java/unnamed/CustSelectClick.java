/*
 * Opens a screen for picking a customer or a contact, chosen by the activity's search mode, and
 * closes the dialog afterwards.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.AddCustActivity;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;
import com.android.orderlier0.ui.RecordReportActivity;

public final class CustSelectClick implements View.OnClickListener {

	final RecordReportActivity activity;
	private final Dialog dialog;

   public CustSelectClick(RecordReportActivity recordReportActivity, Dialog dialog) {
	   activity=recordReportActivity;
	   this.dialog = dialog;
   }


   public final void onClick(View v) {
	// A fast repeat click skips everything, including closing the dialog.
	if(!AppUtils.isFastClick()){
			// Mode 1 opens AddCustActivity with isfinish "1". Mode 2 opens
			// ContactInfo_Cust_Activity with the current customer id and the displayed name. Both
			// use request code 1, and any other mode only closes the dialog.
			if(RecordReportActivity.getSearchMode(activity)==1){			 
			    Intent intent=new Intent();
			    intent.setClass(activity, AddCustActivity.class);
			    intent.putExtra("isfinish", "1");
			    activity.startActivityForResult(intent, 1);
			}else if(RecordReportActivity.getSearchMode(activity)==2){
				System.out.println("cust_id    "+RecordReportActivity.getCustomerId(activity)+"  ");
			    Intent intent=new Intent();
			    intent.setClass(activity, ContactInfo_Cust_Activity.class);
				intent.putExtra("cust_id", RecordReportActivity.getCustomerId(activity));
				intent.putExtra("cust_name", RecordReportActivity.getCustomerNameView(activity).getText().toString());
				activity.startActivityForResult(intent, 1);
			}
			    this.dialog.cancel();
	}
   }
}
