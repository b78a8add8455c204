/*
 * Handles a tap in the shift list. It collapses the list, marks the toggle closed and copies the
 * chosen row's fields into the fragment. SignClickListener2 compares the current time against
 * signId and the valid-window strings set here. lastShiftText is the label that
 * ShiftLayoutClickListener restores.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.R;

import java.util.Map;

final class ShiftItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final SignInFragment fragment;
	ShiftItemClickListener(SignInFragment signinfragment1) {
		super();
		fragment = signinfragment1;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		fragment.shiftList.setVisibility(View.GONE);
		fragment.topDivider.setVisibility(View.GONE);
		fragment.shiftUpIcon.setImageResource(R.drawable.btn_down);
		// retryCount is the shift list's open flag, shared with ShiftLayoutClickListener; 0 means
		// closed.
		fragment.retryCount = 0;
		fragment.shiftText.setText(((Map)fragment.shiftData.get(position)).get("SCHDULETIMME").toString());
		fragment.lastShiftText  =  fragment.shiftText.getText().toString();
		// signId is also used later by SignHandler to delete the reminder and to start the GPS
		// service.
		fragment.signId = (String)((Map)fragment.shiftData.get(position)).get("ID");
		fragment.recordDate = (String)((Map)fragment.shiftData.get(position)).get("DATERECORD");
		fragment.validBeforeBegin = (String)((Map)fragment.shiftData.get(position)).get("VALIDBEFOREBEGIN");
		fragment.validBeforeEnd = (String)((Map)fragment.shiftData.get(position)).get("VALIDBEFOREEND");
		fragment.validAfterBegin = (String)((Map)fragment.shiftData.get(position)).get("VALIDAFTERBEGIN");
		fragment.validAfterEnd = (String)((Map)fragment.shiftData.get(position)).get("VALIDAFTEREND");
		
	}
}
