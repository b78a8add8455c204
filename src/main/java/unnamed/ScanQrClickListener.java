/*
 * Opens the QR scanning screen; its result returns to the activity's onActivityResult with request
 * code 10, separate from the camera's request code 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ReportDraftActivity;
import com.zijunlin.Zxing.Demo.CaptureActivity;

public final class ScanQrClickListener implements View.OnClickListener {

    final ReportDraftActivity activity;

    public ScanQrClickListener(ReportDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent openCameraIntent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(openCameraIntent, 10);
    }
}
