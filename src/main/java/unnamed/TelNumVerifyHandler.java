/*
 * Handles the result of the phone-number lookup on the UI thread, choosing the case by arg1, not
 * what. For arg1 0 (the value VerifyDataLoader sets), it dismisses any progress dialog and
 * inspects the returned PubData. A non-"0" count opens SmsCodeVerificationActivity with the number
 * and the returned ids. A "0" count shows a not-registered toast, and a missing result shows a
 * failure toast.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.SmsCodeVerificationActivity;
import com.android.orderlier0.ui.TelNumVerificationActivity;

public final class TelNumVerifyHandler extends Handler {
	final TelNumVerificationActivity activity;

	public TelNumVerifyHandler(TelNumVerificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		Toast toast;
		switch (message.arg1) {
		case 0:
			// A null check guards the case where no dialog was ever set.
			if (TelNumVerificationActivity.getProgressDialog(activity) != null) {
				TelNumVerificationActivity.getProgressDialog(activity)
						.dismiss();
			}

			PubData pubData = (PubData) message.obj;
			// A null "counts" value also takes this branch, because "0".equals(null) is false.
			if (pubData != null
					&& pubData.getData() != null
					&& !"0".equals((String) pubData.getData()
							.get("counts"))) {
				Intent intent = new Intent();
				intent.setClass(activity, SmsCodeVerificationActivity.class);
				intent.putExtra("telnum",
						TelNumVerificationActivity.getUsernameEdit(activity)
								.getText().toString().trim());
				intent.putExtra("userId", (String) pubData.getData()
						.get("userid"));
				intent.putExtra("compId", (String) pubData.getData()
						.get("companyid"));
				// Request code 1 identifies this launch when the SMS screen returns a result.
				activity.startActivityForResult(intent, 1);
			} else if (pubData != null
					&& pubData.getData() != null
					&& "0".equals((String) pubData.getData()
							.get("counts"))) {
				toast = Toast.makeText(activity, "该号码在平台不存在!",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				toast = Toast
						.makeText(activity, "验证失败!", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		// Any other arg1 is ignored.
		default:
			break;
		}
	}
}
