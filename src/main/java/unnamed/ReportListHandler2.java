/*
 * Main-thread handler for report list results, which ReportDataLoadThread sends with what 0 and
 * its flag in arg1. A response with code "00" sets the page limit and pull loading. With flag 0 it
 * then replaces the records and builds a new adapter; with any other flag (ReportNextPageRunnable
 * sends 1) it appends the records and refreshes the adapter. A null or failed response empties and
 * hides the list and shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.ReportRecordListActivity;

public final class ReportListHandler2
  extends Handler
{
  final ReportRecordListActivity activity;
  
  public ReportListHandler2(ReportRecordListActivity activity)
  {
    this.activity = activity;
  }
  
  public final void handleMessage(Message msg)
  {
	  PubDataList result = null;
	  int resultCode;
    switch (msg.what)
    {
    case 0: 
      result = (PubDataList)msg.obj;
      resultCode = msg.arg1;
      if ((result != null) && 
          ("00".equals(result.getCode())))
      {
        if (result.getPage() != null) {
          // nextPage holds the parsed page count and keeps its old value when the page block is
          // missing.
          this.activity.nextPage = Integer.parseInt(result.getPage().getPageCount());
        }
        // With a page count of 3, pull loading stays on at currentPage 2 and turns off at 3.
        if (this.activity.nextPage <= this.activity.currentPage) {
          ReportRecordListActivity.getListView(this.activity).setPullLoadEnable(false);
        } else {
          ReportRecordListActivity.getListView(this.activity).setPullLoadEnable(true);
        }

        if (resultCode == 0)
        {
          ReportRecordListActivity.setRecords(this.activity, result.getData());
          this.activity.buildDisplayItems();
          
          this.activity.initAdapter();
        }
        else
        {
          ReportRecordListActivity.getRecords(this.activity).addAll(result.getData());
          this.activity.buildDisplayItems();
          ReportRecordListActivity.getAdapter(this.activity).notifyDataSetChanged();
        }
      }
      else
      {
        if (ReportRecordListActivity.getAdapter(this.activity) != null) {
          ReportRecordListActivity.getRecords(this.activity).clear();
          ReportRecordListActivity.getAdapter(this.activity).notifyDataSetChanged();
        }
        ReportRecordListActivity.getListView(this.activity).setPullLoadEnable(false);
        ReportRecordListActivity.getListView(this.activity).setVisibility(View.GONE);
        Toast toast = Toast.makeText(this.activity, "未获取到记录列表！", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
      }
      break;
    }
  }
}
