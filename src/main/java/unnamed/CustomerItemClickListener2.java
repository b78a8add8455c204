/*
 * Opens the company record screen for the tapped customer and passes that customer's "id" and
 * "name" entries as cust_id and cust_name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.ReportCompanyRecordActivity;

import java.util.Map;

final class CustomerItemClickListener2 implements AdapterView.OnItemClickListener{

	CustomerItemClickListener2(CustomerManageFragment fragment){
		this.fragment = fragment;
	}
	
	final CustomerManageFragment fragment;
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), ReportCompanyRecordActivity.class);
		// position indexes the fragment's customers list directly, which matches the rows because
		// getView reads the same list by position; both values must be Strings for these casts.
		intent.putExtra("cust_id", (String) ((Map) fragment.customers.get(position)).get("id"));
		intent.putExtra("cust_name", (String) ((Map) fragment.customers.get(position)).get("name"));
		// Request code 1 makes the fragment reload its list on a RESULT_OK return.
		fragment.startActivityForResult(intent, 1);		
	}
}
