/*
 * Click listener for MyAdapter items. It reopens HIKVideoDetailActivity at the clicked position
 * with the same camera list and share type, then finishes the current instance.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.HIKVideoDetailActivity;

import java.util.ArrayList;

public final class VideoItemClickListener implements View.OnClickListener {
    final HIKVideoDetailActivity.MyAdapter adapter;

    public VideoItemClickListener(HIKVideoDetailActivity.MyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view's tag must hold its Integer position. A null tag fails when unboxed,
        // and any other type fails the cast.
        int index = (Integer) view.getTag();
        Intent localIntent = new Intent(this.adapter.activity, HIKVideoDetailActivity.class);
        localIntent.putParcelableArrayListExtra("list", (ArrayList) HIKVideoDetailActivity.getCameraInfoList(this.adapter.activity));
        localIntent.putExtra("current", index);
        localIntent.putExtra("share_type", HIKVideoDetailActivity.getShareType(this.adapter.activity));
        this.adapter.activity.startActivity(localIntent);
        this.adapter.activity.finish();
    }
}
