/*
 * On a worker thread, sends the given data through PubCommonServiceImpl.reportInfo and posts the
 * returned string array to the activity's handler as message what 1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.TemplateActivity;

public final class ReportInfoThread2 extends Thread {
	final TemplateActivity activity;
    private final String data;

    public ReportInfoThread2(TemplateActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        String[] nameList = new PubCommonServiceImpl().reportInfo(data);
        Message m = TemplateActivity.getHandler(activity).obtainMessage();
        m.obj = nameList;
        m.what = 1;
        // No progress dialog is dismissed here; the handler receives only the result.
        TemplateActivity.getHandler(activity).sendMessage(m);
    }
}
