/*
 * Second popup tab handler: it recolors the tabs and opens the add-customer screen with request
 * code 1, so a RESULT_OK return reloads the list, and then closes the popup.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.AddCustActivity;

final class SpecialTabClickListener implements View.OnClickListener {
	
	SpecialTabClickListener(CustomerManageFragment fragment){
		this.fragment = fragment;
	}
	
	final CustomerManageFragment fragment;
	
	@Override
	public final void onClick(View v) {
		
		fragment.allTab.setBackgroundColor(0xFF5E6473);
		fragment.specialTab.setBackgroundColor(0xFF767C87);
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), AddCustActivity.class);
		fragment.startActivityForResult(intent, 1);
		

		if (fragment.popupWindow.isShowing()) {
			fragment.popupWindow.dismiss();
			// Set to null so the next add-button click builds a new window.
			fragment.popupWindow = null;
		}
	}

}
