/*
 * Loads the template list from PubCommonServiceImpl on a background thread and posts it to the
 * activity's handler with arg1 1, the value ArchiveHistoryHandler2 reads as a template list reply.
 * The what field is left unset because that branch ignores it.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ArchiveHistoryListActivity;

public final class PubDataLoadThread3 extends Thread {
    final ArchiveHistoryListActivity activity;
	private final String param;

    public PubDataLoadThread3(ArchiveHistoryListActivity activity, String param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public final void run() {
        PubDataList dateList = new PubCommonServiceImpl().loadDataList(param);
        Message msg = ArchiveHistoryListActivity.getHandler(activity).obtainMessage();
		msg.obj = dateList;
		msg.arg1 = 1;
        ArchiveHistoryListActivity.getHandler(activity).sendMessage(msg);
    }
}
