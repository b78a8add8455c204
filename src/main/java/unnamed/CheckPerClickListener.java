/*
 * Opens a single-choice dialog over checkPerNames with the first row pre-marked, and
 * ApproverSelectListener handles the pick. Pre-marking stores nothing; the approver id is set only
 * when a row is tapped.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

//审核人
final class CheckPerClickListener implements android.view.View.OnClickListener{
	final SignInFragment fragment;
	
	CheckPerClickListener(SignInFragment signinfragment1) {
		super();
		fragment = signinfragment1;
	}

	public final void onClick(View view){
		if(AppUtils.isFastClick())
			return;
		
		AlertDialog dlg = new AlertDialog.Builder(fragment.getActivity())
					.setSingleChoiceItems(
							fragment.checkPerNames,
							0,
							new ApproverSelectListener(CheckPerClickListener.this)
							).show();
		
	}
}
