/*
 * Starts a location lookup only while the address label shows its placeholder. It swaps the icon
 * for a progress bar and disables the label so repeat taps are ignored until UploadResultHandler2
 * case 4 re-enables it. It then stores a LocationHelper that reports with code 4 before calling
 * startUpload.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class ShowLocationClickListener2 implements View.OnClickListener {
    final WeiboShareActivity activity;
	
	public ShowLocationClickListener2(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
    	if (WeiboShareActivity.getAddrView(activity).getText().toString().equals("显示位置")) {
    		WeiboShareActivity.getImageView(activity).setVisibility(View.GONE);
    		WeiboShareActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
    		WeiboShareActivity.getAddrView(activity).setEnabled(false);
            WeiboShareActivity.setLocationHelper(activity,new LocationHelper(activity,activity.handler, 4,"gcj02"));
            activity.startUpload();
        }
    }
}
