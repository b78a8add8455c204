/*
 * On a worker thread, sends the content through PubCommonServiceImpl.updateInfo, posts the result
 * string to the activity's handler as message what 6, then dismisses the progress dialog if one
 * exists.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.TemplateActivity;

public final class UpdateInfoThread extends Thread {
	final TemplateActivity activity;
    private final String content;

    public UpdateInfoThread(TemplateActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void run() {
        String result = new PubCommonServiceImpl().updateInfo(content);
        Message m = TemplateActivity.getHandler(activity).obtainMessage();
        m.obj = result;
        m.what = 6;
        TemplateActivity.getHandler(activity).sendMessage(m);
        // The null check lets this thread run even when no progress dialog was ever created.
        if (TemplateActivity.getProgressDialog(activity) != null) {
            TemplateActivity.getProgressDialog(activity).dismiss();
        }
    }
}
