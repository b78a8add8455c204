/*
 * Handles the submit click on the phone-number verification screen. It checks the number's length
 * and the typed captcha, and shows a centred toast on the first check that fails. When both pass,
 * it builds a JSON request, shows a new progress dialog and passes the JSON to submitVerification.
 * TelNumVerifyHandler later dismisses that dialog when the result arrives.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.TelNumVerificationActivity;

import java.util.HashMap;
import java.util.Map;

public final class SubmitClickListener4 implements android.view.View.OnClickListener {
	final TelNumVerificationActivity activity;

	public SubmitClickListener4(TelNumVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Toast toast;
		// Only a minimum is enforced: a trimmed number shorter than 11 characters is rejected, and
		// longer input passes this check.
		if (TelNumVerificationActivity.getUsernameEdit(activity).getText().toString().trim().length() < 11) {
			toast = Toast.makeText(activity, "请填写正确的手机号!", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (TelNumVerificationActivity.getCodeEdit(activity).getText().toString().trim()
				.compareTo(TelNumVerificationActivity.getCaptchaHelper(activity).getCode()) != 0) {
			toast = Toast.makeText(activity, "验证码错误!", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			// The trimmed number is sent under the key "terinalCode" as spelled.
			params.put("terinalCode", TelNumVerificationActivity.getUsernameEdit(activity).getText().toString().trim());
			params.put("sqlType", "proc");
			params.put("sqlKey", "proc_telnum_verification_client");
			String json = JsonTool.maptojson(params);
			params.clear();
			// A fresh dialog is stored on the activity before show, so the handler's dismiss acts
			// on this instance.
			TelNumVerificationActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
			TelNumVerificationActivity.getProgressDialog(activity).show();
			TelNumVerificationActivity.submitVerification(activity, json);
		}
	}
}
