package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WelcomeActivity;

import java.util.List;
import java.util.Map;

/**
 * arg1 selects the reply type: 0 is configuration, 1 is submit result, 2 is unread count.
 */
final class LeaveHandler extends Handler {
	final LeaveApplyFragment fragment;

	LeaveHandler(LeaveApplyFragment paramLeavefragment) {
		this.fragment = paramLeavefragment;
	}

	public final void handleMessage(Message paramMessage) {
		// Any reply dismisses the dialog, including an unread-count reply that arrives before the
		// configuration.
		if (this.fragment.progressDialog != null)
			this.fragment.progressDialog.dismiss();
		String qcode = "";
		Map localMap = null;
		PubData localPubData = null;
		switch (paramMessage.arg1) {
		// 请假配置
		case 0:
			localPubData = (PubData) paramMessage.obj;
			if (localPubData != null
					&& localPubData.getCode().equals("00")) {
				this.fragment.vacationTypes = ((List) localPubData
						.getData().get("VACATION_TYPE"));
				this.fragment.approvers = ((List) localPubData
						.getData().get("VACATION_PERS"));
				// Without at least one type and one approver the form cannot be completed, so
				// submit is disabled.
				if ((fragment.vacationTypes.size() <= 0)
						|| (this.fragment.approvers.size() <= 0)) {

					// The toast needs an attached activity. The button is disabled either way.
					if (this.fragment.isAdded()) {
						Toast toast = Toast.makeText(this.fragment.getActivity(),
								"未获取到请假配置信息，暂无法提交申请！ ",
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					this.fragment.goWorkButton.setEnabled(false);
					return;
				}
				if (this.fragment.isAdded())
					fragment.bindAdapters();
				return;
			}
			if (fragment.isAdded()) {
				Toast toast = Toast.makeText(this.fragment.getActivity(),
						"未获取到请假配置信息，暂无法提交申请！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			this.fragment.goWorkButton.setEnabled(false);
			break;
		case 1:
			// 提交请假申请
			localPubData = (PubData) paramMessage.obj;
			// Any code other than "99" means the request was processed. A qcode of "1" means
			// accepted. Any other or missing qcode is reported as a date conflict.
			if ((localPubData != null) && (!"99".equals(localPubData.getCode()))) {
				
				localMap = localPubData.getData();
				if (localMap.get("qcode") != null)
					qcode = (String) localMap.get("qcode");
				if ("1".equals(qcode)) {
					Toast toast = Toast.makeText(this.fragment.getActivity(),
							"申请提交成功！", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					((WelcomeActivity) this.fragment.getActivity()).navigate("请假申请",
							"qjsq", "1", null);
				} else {
					Toast toast = Toast.makeText(this.fragment.getActivity(),
							"当前请假时间与历史请假时间冲突！", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(this.fragment.getActivity(), "申请提交失败！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 2:
			// 审批结果未读数
			localPubData = (PubData) paramMessage.obj;
			if ((localPubData != null) && (localPubData.getCode().equals("00"))) {
				localMap = localPubData.getData();
				// The count arrives as a Double. A missing value counts as zero.
				int unreadCount=localMap.get("VACATIONCHECKEDUNREADCOUNTS") == null ? 0
						: ((Double) localMap.get("VACATIONCHECKEDUNREADCOUNTS")).intValue();
				ImageView newTips=(ImageView)fragment.rootView.findViewById(R.id.new_tips);
				if (unreadCount > 0)
					newTips.setVisibility(View.VISIBLE);
				else
					newTips.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
}
