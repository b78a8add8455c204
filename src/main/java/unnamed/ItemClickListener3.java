package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

import java.util.Map;

/**
 * Item-click handler that opens the customer report record screen for the tapped row. It passes
 * the customer's id and name as the cust_id and cust_name extras.
 */
final class ItemClickListener3 implements AdapterView.OnItemClickListener {
	final CustomerListFragment fragment;

	ItemClickListener3(CustomerListFragment pFragment) {
	   fragment=pFragment;
	}
	   
	   
	   
	@Override
	public final void onItemClick(AdapterView<?> parent,
	       View view, int position, long id)
	 {
	   Intent localIntent = new Intent();
	   localIntent.setClass(fragment.getActivity(), Statistic_CustomerReportRecordActivity.class);
	   // The list position is one ahead of the customers index: tapping position 1 reads
	   // customers.get(0).
	   localIntent.putExtra("cust_id", (String)((Map)fragment.customers.get(position - 1)).get("id"));
	   localIntent.putExtra("cust_name", (String)((Map)fragment.customers.get(position - 1)).get("name"));
	   fragment.startActivity(localIntent);
	 }
}
