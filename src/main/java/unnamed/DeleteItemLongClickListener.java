/*
 * Handles a long press on a row of ArchiveListActivity by asking for confirmation before deleting
 * that record. The record id is packed into a map under "id" for the dialog, and the activity is
 * registered as the dialog's callback, so the delete itself runs there after the user confirms.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.ArchiveListActivity;
import com.android.orderlier0.ui.R;

import java.util.HashMap;
import java.util.Map;

public final class DeleteItemLongClickListener implements OnItemLongClickListener {
    final ArchiveListActivity activity;

    public DeleteItemLongClickListener(ArchiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        MyDialog myDialog;
        String dataId = ArchiveListActivity.getModelInfos(this.activity).get(position).getId();
        Map<String, Object> tempMap = new HashMap<String, Object>();
        tempMap.put("id", dataId);
        myDialog = new MyDialog(this.activity, R.style.Theme_dialog, "删除提示", "您确定要删除这条数据？", "确定", "取消", tempMap);
        myDialog.setCallfuc(this.activity);
        myDialog.show();
        // Returning true consumes the long press so the list does not also deliver a normal item
        // click.
        return true;
    }
}
