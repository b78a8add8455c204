/*
 * Receives messages for the record detail activity; only what 1 is matched, where arg1 is read as
 * a request code, and every other value passes through untouched.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

public final class ReportRecordDetailHandler extends Handler {
    final ReportRecordDetailActivity activity;

    public ReportRecordDetailHandler(ReportRecordDetailActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: {
            int requestCode = msg.arg1;
            break;
        }
        }
    }
}
