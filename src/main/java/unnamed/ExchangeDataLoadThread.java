/*
 * Fetches one exchange record page away from the UI thread through the common service. It hands
 * the result to the activity's handler as a what-0 message with the mode in arg1, then dismisses
 * the progress dialog.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ExchangeDataActivity;

/**
 * 获取兑换记录信息
 */
public final class ExchangeDataLoadThread extends Thread {
	
	
	/**
	 * 兑换信息对象
	 */
	final ExchangeDataActivity activity;
	
	
    /**
     * 兑换请求参数
     */
	private final String requestData;

	
	 /**
     * 数据获取类型[0,刷新;1,加载]
     */
	private final int mode;

	
	
	public ExchangeDataLoadThread(ExchangeDataActivity activity,
			String requestData, int mode) {
		super();
		this.activity = activity;
		this.requestData = requestData;
		this.mode = mode;
	}

	@Override
	public final void run() {

		PubCommonServiceImpl service = new PubCommonServiceImpl();

		// The result may be null; the handler treats null, like a non-"00" code, as a failed
		// query.
		PubDataList commDataList = service.loadDataList(requestData);

		Message msg = ExchangeDataActivity.getHandler(activity).obtainMessage();
		msg.obj = commDataList;
		msg.what = 0;
		// The mode set by the caller goes through unchanged, so the handler knows whether to
		// replace the items or append to them.
		msg.arg1 = mode;
		ExchangeDataActivity.getHandler(activity).sendMessage(msg);

		// 关闭对话框
		ExchangeDataActivity.getProgressDialog(activity).dismiss();
	}

	
	
}
