/*
 * Keeps at most one row of the template list selected and records its model_id in the activity for
 * the history queries that read it. A selected index of -1 means no selection, and the activity
 * also holds the highlighted row's layout so its background can be reset later.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import com.android.orderlier0.ui.ArchiveHistoryListActivity;
import com.android.orderlier0.ui.R;

import java.util.Map;

final class ListItemSelectListener implements OnItemClickListener
{
  final ArchiveHistoryHandler2 parent;

  ListItemSelectListener(ArchiveHistoryHandler2 paramArchiveHistoryHandler2)
  {
    parent = paramArchiveHistoryHandler2;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View view, int position, long id)
  {
    LinearLayout localLinearLayout = (LinearLayout)view;
    // Another row was selected: reset the old row's background, highlight this one and switch the
    // index and model id. Example: with row 2 selected, tapping row 5 clears row 2 and stores
    // index 5.
    if ((ArchiveHistoryListActivity.getSelectedIndex(parent.activity) != -1) && (ArchiveHistoryListActivity.getSelectedIndex(parent.activity) != position)) {
      localLinearLayout.setBackgroundResource(R.drawable.list_bg_touch);
      ArchiveHistoryListActivity.getListLayout(parent.activity).setBackgroundResource(R.drawable.item_no_line);
      ArchiveHistoryListActivity.setListLayout(parent.activity, localLinearLayout);
      ArchiveHistoryListActivity.setSelectedIndex(parent.activity, position);
      ArchiveHistoryListActivity.setModelId(parent.activity, (String) ((Map) ArchiveHistoryListActivity.getHistoryList(parent.activity).get(position)).get("model_id"));
    } else if ((ArchiveHistoryListActivity.getSelectedIndex(parent.activity) != -1) && (ArchiveHistoryListActivity.getSelectedIndex(parent.activity) == position)) {
      ArchiveHistoryListActivity.getListLayout(parent.activity).setBackgroundResource(R.drawable.item_no_line);
      ArchiveHistoryListActivity.setListLayout(parent.activity, null);
      ArchiveHistoryListActivity.setSelectedIndex(parent.activity, -1);
	  ArchiveHistoryListActivity.setModelId(parent.activity, "");
    } else {
      localLinearLayout.setBackgroundResource(R.drawable.list_bg_touch);
      ArchiveHistoryListActivity.setListLayout(parent.activity, localLinearLayout);
      ArchiveHistoryListActivity.setSelectedIndex(parent.activity, position);
      ArchiveHistoryListActivity.setModelId(parent.activity, (String) ((Map) ArchiveHistoryListActivity.getHistoryList(parent.activity).get(position)).get("model_id"));
    }
  }
}
