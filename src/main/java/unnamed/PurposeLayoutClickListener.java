/*
 * Toggles the destination dropdown. Opening saves the current label, shows the list with an up
 * arrow and puts a prompt in the label. Closing without a pick hides the list and restores the
 * saved label.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.R;

//direction option
final class PurposeLayoutClickListener implements View.OnClickListener{
	final SignInFragment fragment;
	PurposeLayoutClickListener(SignInFragment signinfragment1) {
		super();
		fragment = signinfragment1;
	}

	@Override
	public void onClick(View v) {
		
		// 0 means the list is closed and 1 means it is open; PurposeItemClickListener also sets it
		// back to 0.
		if(fragment.uploadCount==0){
			
			// The label must be saved before the prompt overwrites purposeText, or the close
			// branch would restore the prompt instead.
			fragment.direction  =  fragment.purposeText.getText().toString();
			
			fragment.purposeList.setVisibility(View.VISIBLE);
			fragment.bottomDivider.setVisibility(View.VISIBLE);
			fragment.purposeUpIcon.setImageResource(R.drawable.btn_up);
			
			fragment.uploadCount = 1;
			fragment.purposeText.setText("选择去向");
		}else{
			fragment.purposeList.setVisibility(View.GONE);
			fragment.bottomDivider.setVisibility(View.GONE);
			fragment.purposeUpIcon.setImageResource(R.drawable.btn_down);
			fragment.uploadCount = 0;
			
			fragment.purposeText.setText(fragment.direction);
		}
	}
}
