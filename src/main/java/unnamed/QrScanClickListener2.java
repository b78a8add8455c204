/*
 * Click handler that opens CaptureActivity for scanning; the scan result returns to the survey
 * activity through onActivityResult with request code 7.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;
import com.zijunlin.Zxing.Demo.CaptureActivity;

public final class QrScanClickListener2 implements View.OnClickListener {
    final OnlineSurveyReportActivity activity;

    public QrScanClickListener2(OnlineSurveyReportActivity onlinesurveyreportactivity)
    {
        this.activity = onlinesurveyreportactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(this.activity, CaptureActivity.class);
        this.activity.startActivityForResult(intent, 7);
    }
}
