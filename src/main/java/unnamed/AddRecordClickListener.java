/*
 * Click handler that opens the record report screen from the customer fragment with request code
 * 2, so a RESULT_OK return makes the fragment reload its customer list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;

final class AddRecordClickListener implements View.OnClickListener {
	
	AddRecordClickListener(CustomerManageFragment fragment){
		this.fragment = fragment;
	}
	
	final CustomerManageFragment fragment;

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),RecordReportActivity.class);
		fragment.startActivityForResult(intent, 2);
	}
	
}
