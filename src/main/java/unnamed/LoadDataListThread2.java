/*
 * On a worker thread, fetches the TemplateInfo list for the key from PubCommonServiceImpl and
 * posts it to the activity's handler as message what 0. It then dismisses the activity's progress
 * dialog.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.TemplateActivity;

import java.util.List;

public final class LoadDataListThread2 extends Thread {
	final TemplateActivity activity;
    private final String key;

    public LoadDataListThread2(TemplateActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void run() {
        List<TemplateInfo> nameList = new PubCommonServiceImpl().getDataList(key);
        Message m = TemplateActivity.getHandler(activity).obtainMessage();
        m.obj = nameList;
        m.what = 0;
        TemplateActivity.getHandler(activity).sendMessage(m);// 传递加载数据结果
        // The dialog closes only after the message is queued; if getDataList throws, neither step
        // runs.
        TemplateActivity.getProgressDialog(activity).dismiss();
    }
}
