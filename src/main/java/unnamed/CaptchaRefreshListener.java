/*
 * Replaces the captcha picture on the verification screen with a newly generated one each time the
 * refresh control is clicked.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.TelNumVerificationActivity;

public final class CaptchaRefreshListener implements android.view.View.OnClickListener {
	final TelNumVerificationActivity activity;

	public CaptchaRefreshListener(TelNumVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// SubmitClickListener4 later compares the typed code with
		// getCaptchaHelper(activity).getCode().
		TelNumVerificationActivity.getCaptchaImage(activity).setImageBitmap(
				TelNumVerificationActivity.getCaptchaHelper(activity).createCaptchaImage());
	}
}
