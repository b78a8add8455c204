/*
 * Handles the package-list result on the UI thread. It closes the progress dialog if there is one,
 * then either stores the list and binds the adapter, or shows a centered toast saying no packages
 * were obtained.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.TrafficPurchaseActivity;

public final class TrafficPurchaseHandler extends Handler {
	final TrafficPurchaseActivity activity;
	@Override
	public final void handleMessage(Message msg) {
		if (TrafficPurchaseActivity.getProgressDialog(activity) != null) {
			TrafficPurchaseActivity.getProgressDialog(activity).dismiss();
		}
		PubDataList pubDataList = (PubDataList) msg.obj;
		// Success needs a non-null result, non-null data and the code "00"; a null object or any
		// other code shows the toast instead.
		if (pubDataList != null && pubDataList.getData() != null && "00".equals(pubDataList.getCode())) {// 请求返回成功
			TrafficPurchaseActivity.setPackageList(activity, pubDataList.getData()); // 填充流量套餐列表
			TrafficPurchaseActivity.bindPackageAdapter(activity);// 成功后,显示适配器
		} else {
			Toast toast = Toast.makeText(activity, "没有获取到可订购的套餐信息！ ", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
	public TrafficPurchaseHandler(TrafficPurchaseActivity trafficPurchaseActivity) {
		super();
		this.activity = trafficPurchaseActivity;
	}
}
