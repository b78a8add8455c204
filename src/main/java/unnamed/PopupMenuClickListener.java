/*
 * Add button handler that records the button's screen position and adjusts the fragment's popup
 * offset when the popup would extend past the screen width. It then inflates a fresh menu view,
 * wires its tabs and toggles the popup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.android.orderlier0.ui.R;

final class PopupMenuClickListener implements View.OnClickListener {

	
	PopupMenuClickListener(CustomerManageFragment fragment){
		this.fragment = fragment;
	}
	
	final CustomerManageFragment fragment;
	
	
	@Override
	public final void onClick(View v) {
		v.getLocationOnScreen(fragment.location);

		if (fragment.location[0] + fragment.popupWidth >= fragment.metrics.widthPixels) {
			// Example: with x at 400, a width of 480 and a 720-pixel-wide screen, 880 >= 720 gives
			// an offset of 400 - 240 = 160.
			fragment.popupOffsetX = fragment.location[0] - (fragment.metrics.widthPixels - fragment.popupWidth);
		}

		LayoutInflater inflater = fragment.getActivity().getLayoutInflater();  
		fragment.popupView = inflater.inflate(R.layout.customer_pop, null); 
		fragment.initTabs();

		fragment.showPopup(fragment.popupView,v);
	}

}
