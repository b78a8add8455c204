/*
 * Receives the attendance range result posted by RegionJudgeThread. When the result has rows, it
 * stores them in the activity and has the activity draw them as circles on the map; otherwise it
 * shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.SignAddrOnMapActivity;

/**
 * 主线程Handler：接收考勤范围数据并在地图上绘制
 * 
 */
public final class SignAddrHandler extends Handler {
	final SignAddrOnMapActivity activity;

	public SignAddrHandler(SignAddrOnMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The progress dialog is dismissed before arg1 is checked, so every message clears it.
		if (SignAddrOnMapActivity.getProgressDialog(activity) != null) {
			SignAddrOnMapActivity.getProgressDialog(activity).dismiss();
		}
		switch (msg.arg1) {
		case 1:
			PubDataList result_list1 = (PubDataList) msg.obj;
			// An empty list counts as a failure here, unlike HistoryHandler, which accepts an
			// empty list without a toast.
			if (result_list1 == null || result_list1.getData() == null
					|| result_list1.getData().isEmpty()) {
				Toast toast = Toast.makeText(activity, "未获取到考勤范围信息！ ",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				SignAddrOnMapActivity.setCircleList(activity, result_list1
						.getData());
				SignAddrOnMapActivity.drawCircles(activity);
			}
			break;
		}
	}

}
