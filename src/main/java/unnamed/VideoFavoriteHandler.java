/*
 * Handler for HIKVideoDetailActivity messages. For what = 1, a successful favorite reply updates
 * the current camera's order number and icon and shows a success toast; any other reply shows a
 * failure toast. For what = 2, it swaps to HIKVideoDetailMainActivity. Other codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.HIKVideoDetailActivity;
import com.android.orderlier0.ui.HIKVideoDetailMainActivity;
import com.android.orderlier0.ui.R;

import java.util.ArrayList;

public final class VideoFavoriteHandler extends Handler {
    final HIKVideoDetailActivity activity;

    public VideoFavoriteHandler(HIKVideoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                PubData data = (PubData) message.obj;
                // Success needs a non-null reply with code "00". out_number must then be a numeric
                // string, since Integer.parseInt throws on anything else.
                if (data != null && "00".equals(data.getCode())) {
                    ((MonitorCameraInfo) HIKVideoDetailActivity.getCameraInfoList(activity).get(activity.currentIndex))
                            .setOrder_number(Integer.parseInt((String) data.getData().get("out_number")));
                    // Order number 1000 shows favorites_a and any other value shows favorites_b.
                    // FavoriteToggleListener reads the same value to choose the next toggle.
                    if (((MonitorCameraInfo) HIKVideoDetailActivity.getCameraInfoList(activity).get(activity.currentIndex)).getOrder_number() == 1000) {
                        HIKVideoDetailActivity.getFavoriteIcon(activity).setImageResource(R.drawable.favorites_a);
                    } else {
                        HIKVideoDetailActivity.getFavoriteIcon(activity).setImageResource(R.drawable.favorites_b);
                    }

                    // The share text set by FavoriteToggleListener picks the message: "0" gives
                    // the favorite wording and "1" the cancel wording, in both this branch and the
                    // failure branch below.
                    if ("0".equals(HIKVideoDetailActivity.getShareText(activity))) {
                        Toast.makeText(activity.getApplicationContext(), "收藏视频成功！", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "取消视频成功！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if ("0".equals(HIKVideoDetailActivity.getShareText(activity))) {
                        Toast.makeText(activity.getApplicationContext(), "收藏视频失败！", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "取消视频失败！", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 2:
                // Sends the camera list, index and share type under the keys DelayedOpenThread
                // uses in the opposite direction, then finishes this screen.
                Intent intent = new Intent(activity, HIKVideoDetailMainActivity.class);
                intent.putParcelableArrayListExtra("list", (ArrayList) HIKVideoDetailActivity.getCameraInfoList(activity));
                intent.putExtra("current", activity.currentIndex);
                intent.putExtra("share_type", HIKVideoDetailActivity.getShareType(activity));
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }
}
