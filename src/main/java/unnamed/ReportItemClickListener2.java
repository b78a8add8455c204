/*
 * Row click listener for the report list that keeps a reference to the activity; its onItemClick
 * takes no action on a tap.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.ReportRecordListActivity;

public final class ReportItemClickListener2
  implements AdapterView.OnItemClickListener
{
final ReportRecordListActivity activity;

public ReportItemClickListener2(ReportRecordListActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
