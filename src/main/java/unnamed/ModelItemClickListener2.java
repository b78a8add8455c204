/*
 * Opens ArchiveHistoryInfoActivity for a tapped history row, passing the record id, its model_id
 * and opt_type "1".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.android.orderlier0.ui.ArchiveHistoryInfoActivity;
import com.android.orderlier0.ui.ArchiveHistoryListActivity;

public final class ModelItemClickListener2 implements OnItemClickListener {
    final ArchiveHistoryListActivity activity;

    public ModelItemClickListener2(ArchiveHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent localIntent = new Intent();
        localIntent.setClass(this.activity, ArchiveHistoryInfoActivity.class);
        // The list position is shifted down by one before indexing, so position 1 reads the first
        // record and position 0 has no matching record.
        localIntent.putExtra("dataId",ArchiveHistoryListActivity.getModelInfoList(this.activity).get(position - 1).getId()); 
        localIntent.putExtra("model_id",ArchiveHistoryListActivity.getModelInfoList(this.activity).get(position - 1).getModel_id()); 
        localIntent.putExtra("opt_type", "1");
        this.activity.startActivity(localIntent);
    }
}
