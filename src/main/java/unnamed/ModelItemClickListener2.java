package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.android.orderlier0.ui.ArchiveHistoryInfoActivity;
import com.android.orderlier0.ui.ArchiveHistoryListActivity;

/**
 * Opens the detail screen for a tapped history row.
 */
public final class ModelItemClickListener2 implements OnItemClickListener {
    final ArchiveHistoryListActivity activity;

    public ModelItemClickListener2(ArchiveHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        Intent localIntent = new Intent();
        localIntent.setClass(this.activity, ArchiveHistoryInfoActivity.class);
        // The position is shifted down by one to skip the list's leading row. Position 0 would
        // give index -1.
        localIntent.putExtra("dataId",ArchiveHistoryListActivity.getModelInfoList(this.activity).get(paramInt - 1).getId()); 
        localIntent.putExtra("model_id",ArchiveHistoryListActivity.getModelInfoList(this.activity).get(paramInt - 1).getModel_id()); 
        localIntent.putExtra("opt_type", "1");
        this.activity.startActivity(localIntent);
    }
}
