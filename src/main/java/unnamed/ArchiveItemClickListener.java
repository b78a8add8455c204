/*
 * Opens ArchiveModelActivity for the tapped record of ArchiveListActivity, passing that ModelInfo
 * under the extra key "model". The list position indexes the activity's record list directly, and
 * request code 0 routes the returning result to the activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier0.ui.ArchiveListActivity;
import com.android.orderlier0.ui.ArchiveModelActivity;

public final class ArchiveItemClickListener implements OnItemClickListener {
    final ArchiveListActivity activity;

    public ArchiveItemClickListener(ArchiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ModelInfo info = ArchiveListActivity.getModelInfos(this.activity).get(position);
        Intent modelIntent = new Intent();
        modelIntent.setClass(this.activity, ArchiveModelActivity.class);
        modelIntent.putExtra("model", info);
        this.activity.startActivityForResult(modelIntent,0);
    }
}
