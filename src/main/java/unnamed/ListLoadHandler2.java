/*
 * Main-thread handler for the list results that LoadListThread posts with what 0; arg1 carries the
 * load mode. Mode 0 replaces the data list and builds a new adapter, while any other mode appends
 * to the existing list. On a "00" result it records the page count as lastPage and enables
 * pull-to-load only while pages remain. On a null or failed result it empties any shown list,
 * hides the list view and shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.LeaveApplyListActivity;

public final class ListLoadHandler2 extends Handler {
	final LeaveApplyListActivity activity;

	public ListLoadHandler2(LeaveApplyListActivity leaveapplylistactivity)
	{
		activity = leaveapplylistactivity;
	}

	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
        case 0:
            PubDataList result = (PubDataList)msg.obj;
            int mode = msg.arg1;
            
            if(result != null && "00".equals(result.getCode()))
            {
                // If the result has no page object, lastPage keeps its previous value.
                if(result.getPage() != null)
    				activity.lastPage = Integer.parseInt(result.getPage().getPageCount());
                
                System.out.println("total>>>>>>>>>>>"+activity.lastPage);
                System.out.println("current>>>>>>>>>>>"+activity.currentPage);
                
                // Example: with pageCount 3 and currentPage 3, pull-to-load is disabled; with
                // currentPage 2, it stays enabled.
                if(activity.lastPage <= activity.currentPage)
                	LeaveApplyListActivity.getListView(activity).setPullLoadEnable(false);
                else
            		LeaveApplyListActivity.getListView(activity).setPullLoadEnable(true);
            		
                if(mode == 0)
                {
                	LeaveApplyListActivity.setDataList(activity, result.getData());
    				activity.initAdapter();
                }
                else
                {
                	// Append mode relies on the list and adapter created by an earlier mode-0
                	// load.
                	LeaveApplyListActivity.getDataList(activity).addAll(result.getData());
                	LeaveApplyListActivity.getAdapter(activity).notifyDataSetChanged();
                }
            }
			else
			{
				// The list is cleared only when an adapter exists, that is, after an earlier first
				// load.
				if(LeaveApplyListActivity.getAdapter(activity) != null)
				{
					LeaveApplyListActivity.getDataList(activity).clear();
					LeaveApplyListActivity.getAdapter(activity).notifyDataSetChanged();
				}
				LeaveApplyListActivity.getListView(activity).setPullLoadEnable(false);
				LeaveApplyListActivity.getListView(activity).setVisibility(View.GONE);
				Toast toast = Toast.makeText(activity, "未获取到历史申请列表！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
        	break;
        }
		
	}
}
