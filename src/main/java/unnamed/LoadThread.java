/*
 * Runs one list request off the main thread and hands the result, which may be null, to the
 * fragment's loadHandler for display.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;

/**
 * 在网络上加载所有的公告信息 公告list界面
 * 
 */
final class LoadThread extends Thread {
	final MessageListFragment fragment;

	private final String reqData;

	LoadThread(MessageListFragment fragment, String param) {
		this.fragment = fragment;
		reqData = param;
	}

	@Override
	public void run() {
		PubCommonServiceImpl commonservice = new PubCommonServiceImpl();
		PubDataList dataList = commonservice.loadDataList(reqData);

		// 发送消息等待UI线程更新界面
		Message msg = fragment.loadHandler.obtainMessage();
		msg.obj = dataList;
		// Sending through loadHandler moves the UI work onto that handler's looper.
		fragment.loadHandler.sendMessage(msg);

	}
}// END-LoadThread()
