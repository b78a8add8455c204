/*
 * Switches the activity to search mode 1 and opens the search dialog over the customer list, shown
 * by CUST_NAME. In PickerItemClickListener, mode 1 then rebuilds the contacts for the picked
 * customer.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;

public final class SortByCustomerClick implements View.OnClickListener {

	final RecordReportActivity activity;

   public SortByCustomerClick(RecordReportActivity recordReportActivity) {
	   activity=recordReportActivity;
   }


   public final void onClick(View v) {
	    RecordReportActivity.setSearchMode(activity, 1);
		RecordReportActivity.showSearchDialog(activity, RecordReportActivity.getCustomerList(activity), "CUST_NAME");
	
   }

}
