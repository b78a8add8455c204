/*
 * Validates the form when submit is tapped, in a fixed order. The first failed check shows a
 * centered toast and stops. Only when every check passes does it show a new progress dialog and
 * start LeaveSubmitThread.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;

final class SubmitClickListener8 implements View.OnClickListener {
	final LeaveApplyFragment fragment;

	SubmitClickListener8(LeaveApplyFragment paramLeavefragment) {
		fragment = paramLeavefragment;
	}

	public final void onClick(View view) {
		if ((fragment.startTime == null)|| ("".equals(fragment.startTime))){
			Toast toast = Toast.makeText(fragment.getActivity(), "请输入请假开始时间!",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if ((fragment.endTime == null)|| ("".equals(fragment.endTime))){
			Toast toast = Toast.makeText(fragment.getActivity(), "请输入请假结束时间!",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (fragment.vacationTypeCode == null) {
			Toast toast = Toast.makeText(fragment.getActivity(), "请选择请假类型!",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else if (fragment.approverId == null) {

			Toast toast = Toast.makeText(fragment.getActivity(), "请选择审批人!",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else if ("".equals(fragment.reasonEdit.getText().toString())) {

			Toast toast = Toast.makeText(fragment.getActivity(), "请输入请假事由!",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}else if (fragment.startTime.compareTo(fragment.endTime)>0) {

			Toast toast = Toast.makeText(fragment.getActivity(), "请假起始时间不能大于结束时间!",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}else if(fragment.reasonEdit.getText().toString().length()>=300){
			Toast toast = Toast.makeText(fragment.getActivity(),"输入内容超过限定长度(300字符)!",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			fragment.progressDialog = CustomProgressDialog.createDialog(fragment.getActivity());
			fragment.progressDialog.show();
			// The reason is copied into the fragment before the thread starts, because
			// LeaveSubmitThread reads fragment.reason, not the edit text.
			fragment.reason = fragment.reasonEdit.getText().toString();
			new LeaveSubmitThread(fragment).start();
		}

	}
}
