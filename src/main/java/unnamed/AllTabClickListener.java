/*
 * Handles a tap on the first popup tab: it recolors both tabs, opens the address book screen for a
 * result and then closes the popup if it is showing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.AdrressBookActivity;

final class AllTabClickListener implements View.OnClickListener {
	AllTabClickListener(CustomerManageFragment fragment){
		this.fragment = fragment;
	}
	
	final CustomerManageFragment fragment;
	
	@Override
	public final void onClick(View v) {
		fragment.allTab.setBackgroundColor(0xFF5E6473);
		fragment.specialTab.setBackgroundColor(0xFF767C87);
		//联系人列表
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), AdrressBookActivity.class);
		// Request code 1 makes the fragment's onActivityResult clear the search box and reload all
		// customers when this screen returns RESULT_OK.
		fragment.startActivityForResult(intent, 1);		
							
		if (fragment.popupWindow.isShowing()) {
			fragment.popupWindow.dismiss();
			// Set to null so the next add-button click builds a new window in showPopup.
			fragment.popupWindow = null;
		}
	}

}
