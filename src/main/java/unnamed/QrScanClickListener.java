/*
 * Starts CaptureActivity for result with request code 10 from the sign-in screen. When the
 * meeting's set id is "0", it shows a toast saying sign-in is not yet allowed instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.MeetingSignActivity;
import com.zijunlin.Zxing.Demo.CaptureActivity;

/**
 * 打开二维码扫描界面的监听事件.
 * 
 * 
 */
public final class QrScanClickListener implements View.OnClickListener {
    final MeetingSignActivity activity;

    public QrScanClickListener(MeetingSignActivity tempActivity) {
        activity = tempActivity;
    }

    @Override
    public final void onClick(final View v) {
        System.out.println("ssssssssssssssssssssssssssssssssssssss");

        // This is the same "0" check that NfcSignReceiver uses before an NFC sign.
        if ("0".equals(MeetingSignActivity.getSetId(activity))) {
            Toast.makeText(activity, "未到签到的有效时间,不可进行签到", Toast.LENGTH_SHORT).show();
        } else {
            Intent qrScanIntent = new Intent(activity, CaptureActivity.class);
            activity.startActivityForResult(qrScanIntent, 10);
        }
    }
}
