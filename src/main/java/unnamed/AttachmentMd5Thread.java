/*
 * Runs the service's MD5 update for one attachment path on a background thread. It then posts the
 * result to the fragment's handler as message code 1, with the caller's attachment index in arg1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ReportInfoFragment;

public final class AttachmentMd5Thread extends Thread {

    final ReportInfoFragment fragment;
    private final String                   path;
    private final int                      index;

    public AttachmentMd5Thread(ReportInfoFragment fragment, String path, int index) {
        this.fragment = fragment;
        this.path = path;
        this.index = index;
    }

    @Override
    public final void run() {
        PubCommonServiceImpl service = new PubCommonServiceImpl();
        String result = service.updateInfoAttachment_MD5(path);
        Message msg = ReportInfoFragment.getHandler(fragment).obtainMessage();
        msg.obj = result;
        msg.what = 1;
        // The index is passed through unchanged. Results from separate threads can arrive in any
        // order, so it is the only link between this result and its attachment.
        msg.arg1 = index;
        ReportInfoFragment.getHandler(fragment).sendMessage(msg);
    }

}
