/*
 * Opens the QR code scanning screen when tapped; its result returns to the activity's
 * onActivityResult with request code 7.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ArchiveModelActivity;
import com.zijunlin.Zxing.Demo.CaptureActivity;

/**
 * 二维码事件监听
 */
public final class ScanClickListener2 implements View.OnClickListener {
	final ArchiveModelActivity act;
	public ScanClickListener2(ArchiveModelActivity activity){
		act = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent lIntent = new Intent(act,CaptureActivity.class);
		act.startActivityForResult(lIntent,7);
	}

}
