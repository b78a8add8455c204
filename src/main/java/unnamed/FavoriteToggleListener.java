/*
 * Click handler that toggles the favorite state of the camera at the activity's currentIndex. It
 * picks a share text, shows a matching progress dialog, then starts the request through
 * startCameraShare.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier0.ui.HIKVideoDetailActivity;

public final class FavoriteToggleListener implements View.OnClickListener {
    final HIKVideoDetailActivity activity;

    public FavoriteToggleListener(HIKVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MonitorCameraInfo monitorCameraInfo = (MonitorCameraInfo) HIKVideoDetailActivity.getCameraInfoList(this.activity).get(activity.currentIndex);
        // The share text starts at "0" and becomes "1" for any order number other than 1000. For
        // example, order number 1000 gives "0" and the favorite dialog, while 7 gives "1" and the
        // cancel dialog.
        HIKVideoDetailActivity.setShareText(this.activity, "0");
        if (monitorCameraInfo.getOrder_number() != 1000) {
            HIKVideoDetailActivity.setShareText(this.activity, "1");
        }

        if ("0".equals(HIKVideoDetailActivity.getShareText(this.activity))) {
            HIKVideoDetailActivity.setProgressDialog(this.activity, ProgressDialog.show(this.activity, "收藏视频", "正在收藏视频,请稍候..."));
        } else {
            HIKVideoDetailActivity.setProgressDialog(this.activity, ProgressDialog.show(this.activity, "取消收藏视频", "正在取消收藏视频,请稍候..."));
        }

        monitorCameraInfo.getParentPostion();
        // VideoFavoriteHandler reads this share text again to pick its toast, so it is set before
        // the request starts.
        this.activity.startCameraShare(monitorCameraInfo.getId(), HIKVideoDetailActivity.getShareText(this.activity));
    }
}
