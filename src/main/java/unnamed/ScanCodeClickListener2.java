/*
 * On click, opens the CaptureActivity scanner for a result under request code 7, so the activity's
 * onActivityResult can tell the scan apart from its other requests.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.TemplateActivity;
import com.zijunlin.Zxing.Demo.CaptureActivity;

public final class ScanCodeClickListener2 implements View.OnClickListener {
	final TemplateActivity activity;

    public ScanCodeClickListener2(TemplateActivity activity) {
		 this.activity = activity;
	}

@Override
public final void onClick(View view) {
	     Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 7);
}
}
