/*
 * Opens SignHistoryActivity from the fragment's activity on tap, ignoring taps that
 * AppUtils.isFastClick reports as too quick.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.SignHistoryActivity;

final class SearchClickListener4 implements android.view.View.OnClickListener{
	final SignInFragment fragment;

	SearchClickListener4(SignInFragment signinfragment1) {
		super();
		fragment = signinfragment1;
	}

	public final void onClick(View view){
		
		if(AppUtils.isFastClick())
			return;
		
		// The intent carries no extras, so the history screen gets no data from this fragment.
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(),SignHistoryActivity.class);	
		fragment.startActivity(intent);
	}
}
