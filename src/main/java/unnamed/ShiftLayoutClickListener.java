/*
 * Toggles the shift dropdown, mirroring PurposeLayoutClickListener. retryCount serves as the open
 * flag and lastShiftText holds the label.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.R;

//shift option
final class ShiftLayoutClickListener implements View.OnClickListener{
	final SignInFragment fragment;
	ShiftLayoutClickListener(SignInFragment signinfragment1) {
		super();
		fragment = signinfragment1;
	}

	@Override
	public void onClick(View v) {
		if(fragment.retryCount==0){
			// The label must be saved before the prompt replaces it, so the close branch can
			// restore the shift that was showing.
			fragment.lastShiftText  =  fragment.shiftText.getText().toString();
			
			fragment.shiftList.setVisibility(View.VISIBLE);
			fragment.topDivider.setVisibility(View.VISIBLE);
			fragment.shiftUpIcon.setImageResource(R.drawable.btn_up);
			
			fragment.retryCount = 1;
			// While the list is open, the label shows a prompt until a pick in
			// ShiftItemClickListener or a second tap replaces it.
			fragment.shiftText.setText("选择班次");
		}else{
			fragment.shiftList.setVisibility(View.GONE);
			fragment.topDivider.setVisibility(View.GONE);
			fragment.shiftUpIcon.setImageResource(R.drawable.btn_down);
			fragment.retryCount = 0;
			
			fragment.shiftText.setText(fragment.lastShiftText);
		}
	}
}
