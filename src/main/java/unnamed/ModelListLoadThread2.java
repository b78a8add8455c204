/*
 * Fetches a page of history records from PubCommonServiceImpl off the main thread and posts the
 * result to the activity's handler. ArchiveHistoryHandler2 reads arg1 0 as a history page and
 * takes messageWhat as the load mode: 0 replaces the list, any other value appends. A null result
 * is still sent, and that handler treats it like an empty page.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.ModelInfoList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ArchiveHistoryListActivity;

public final class ModelListLoadThread2 extends Thread {
    final ArchiveHistoryListActivity activity;
	private final int messageWhat;
	private final String param;

    public ModelListLoadThread2(ArchiveHistoryListActivity activity, String param, int messageWhat) {
        this.activity = activity;
        this.param = param;
        this.messageWhat = messageWhat;
    }

    @Override
    public final void run() {
        ModelInfoList historyInfoList = new PubCommonServiceImpl().getModelList(param);
        Message msg = ArchiveHistoryListActivity.getHandler(activity).obtainMessage();
		msg.obj = historyInfoList;
		msg.arg1 = 0;
		msg.what = messageWhat;
        ArchiveHistoryListActivity.getHandler(activity).sendMessage(msg);
    }
}
