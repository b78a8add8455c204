/*
 * Closes the result overlay. When canSubmit is set, it also passes resultHint to shareUtil and
 * opens the share window.
 */
package unnamed;

import android.view.View;

final class ShareClickListener implements android.view.View.OnClickListener{
	final SignInFragment fragment;
	ShareClickListener(SignInFragment signinfragment1) {
		super();
		fragment = signinfragment1;
	}

	public final void onClick(View view){
		// The fast-click guard sits only in the share branch, so closing works on every tap.
		if(!fragment.canSubmit){
			fragment.windowManager.removeView(fragment.resultView);
		}
		else
		{
			if(AppUtils.isFastClick())
				return;
			
			fragment.windowManager.removeView(fragment.resultView);
			
			fragment.shareUtil.setDescription(fragment.resultHint);
			fragment.shareUtil.showShareWindow();
		}
	}
}
