/*
 * Fetches one page of the list off the main thread. It passes the prepared JSON to
 * PubCommonServiceImpl.loadDataList and sends the result, which may be null, to the fragment's
 * handler as message what 0, with the load mode in arg1. As a result, all changes to the list and
 * its views happen in ExplainListHandler.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;

/**
 * 线程处理
 *
 */
final class LoadThread3 extends Thread {
    private final ExplainCheckFragment fragment;
    /**
     * 获取列表的请求参数
     */
    private final String requestParams;
    /**
     * 0 replaces the list and 1 appends to it.
     */
    private final int loadMode;

    LoadThread3(ExplainCheckFragment fragment, String requestParams, int loadMode) {
        this.fragment = fragment;
        this.requestParams = requestParams;
        this.loadMode = loadMode;
    }

    @Override
    public void run() {
        PubDataList pubDataList = null;
        PubCommonServiceImpl pubCommonServiceImpl = new PubCommonServiceImpl();
        pubDataList = pubCommonServiceImpl.loadDataList(requestParams);
        Message msg = fragment.handler.obtainMessage();
        msg.obj = pubDataList;
        msg.what = 0;
        msg.arg1 = loadMode;
        fragment.handler.sendMessage(msg);
        fragment.progressDialog.dismiss();
    }
}
