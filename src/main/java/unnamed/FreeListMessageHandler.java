/*
 * Applies background-thread results to the free-list screen, choosing the branch by message arg1.
 * A value of 0 carries the department list sent by DepartmentLoader, and 1 carries a page of
 * sign-in records sent by FreeListPageLoader. Department results fill parallel name and ID lists,
 * bind them to the department list view with a click listener, and then call reloadRecords. Record
 * pages are appended to the shared records list, the count text is updated, and pull-to-load is
 * switched by comparing page count with page index. All state lives on the activity and is reached
 * through its static accessors.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;

import java.util.ArrayList;
import java.util.Map;

public final class FreeListMessageHandler extends Handler {
	final Statistic_Check_FreeList_Activity activity;
	public FreeListMessageHandler(Statistic_Check_FreeList_Activity activity) {
		this.activity=activity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
        // Any arg1 other than 0 or 1 is ignored.
        switch (paramMessage.arg1)
        {
        default:
            break;
        case 0:
            Statistic_Check_FreeList_Activity.setDataList(activity,(PubDataList)paramMessage.obj);
            // A null list or null data ends the department branch: the progress dialog, if
            // present, is dismissed, a toast is shown, and reloadRecords is not called.
            if(Statistic_Check_FreeList_Activity.getDataList(activity)==null||Statistic_Check_FreeList_Activity.getDataList(activity).getData()==null){
            	if (Statistic_Check_FreeList_Activity.getProgressDialog(activity)!=null) {
					Statistic_Check_FreeList_Activity.getProgressDialog(activity).dismiss();
				}
            	Toast.makeText(activity.getApplicationContext(), "部门信息未获取成功，无法统计考勤!", Toast.LENGTH_SHORT).show();
            	break;
            }
            // deptNames and deptItems are rebuilt from scratch and kept index-aligned, so a list
            // position maps straight to its department ID. Position 0 is the label 全部 paired with
            // ID "0", so with 3 departments each list holds 4 entries.
            int j = Statistic_Check_FreeList_Activity.getDataList(activity).getData().size();
            Statistic_Check_FreeList_Activity.setDeptNames(activity,new ArrayList());
            Statistic_Check_FreeList_Activity.setDeptItems(activity,new ArrayList());
            Statistic_Check_FreeList_Activity.getDeptItems(activity).add("0");
            Statistic_Check_FreeList_Activity.getDeptNames(activity).add("全部");
            // The loop only leaves through the return below, so this branch never falls through
            // into case 1.
            for (int i = 0; ; i++){
                if (i >= j)
                {
                	Statistic_Check_FreeList_Activity.ItemTextAdapter localItemTextAdapter = activity.new ItemTextAdapter(activity.getApplicationContext(), Statistic_Check_FreeList_Activity.getDeptNames(activity));
                    Statistic_Check_FreeList_Activity.getDeptListView(activity).setAdapter(localItemTextAdapter);
                    Statistic_Check_FreeList_Activity.setListViewHeight(Statistic_Check_FreeList_Activity.getDeptListView(activity));
                    Statistic_Check_FreeList_Activity.getDeptListView(activity).setOnItemClickListener(new ItemClickListener2(this));
                    // Called only once the department names and IDs are in place.
                    Statistic_Check_FreeList_Activity.reloadRecords(activity);
                return;
                }
                // Each row map must carry non-null NAME and ID values, or toString throws.
                Statistic_Check_FreeList_Activity.getDeptNames(activity).add(((Map)Statistic_Check_FreeList_Activity.getDataList(activity).getData().get(i)).get("NAME").toString());
            	Statistic_Check_FreeList_Activity.getDeptItems(activity).add(((Map)Statistic_Check_FreeList_Activity.getDataList(activity).getData().get(i)).get("ID").toString());
            }
        case 1:
        	// The progress dialog is dismissed on every record result, whether or not data
        	// arrived.
        	if (Statistic_Check_FreeList_Activity.getProgressDialog(activity)!=null) {
				 Statistic_Check_FreeList_Activity.getProgressDialog(activity).dismiss();
			}
        	
        	PubDataList pubDataList = (PubDataList)paramMessage.obj;
            if ((pubDataList == null)||(pubDataList.getData() == null))
            {
                // With no data and no records held yet, an empty adapter is bound, the count shows
                // (0) and pull-to-load is turned off. With records already shown, the list stays
                // as it is and only pull-to-load is disabled.
                if (Statistic_Check_FreeList_Activity.getRecords(activity).size() == 0) {
                	Statistic_Check_FreeList_Activity.setRecordAdapter(activity,activity.new RecordAdapter(activity));
                	Statistic_Check_FreeList_Activity.getListView(activity).setAdapter(Statistic_Check_FreeList_Activity.getRecordAdapter(activity));
                	Statistic_Check_FreeList_Activity.getListView(activity).setPullLoadEnable(false);
                	Statistic_Check_FreeList_Activity.setTotalCount(activity,0);
                	Statistic_Check_FreeList_Activity.getCountText(activity).setText("(" + Statistic_Check_FreeList_Activity.getTotalCount(activity) + ")");
    	            Toast localToast = Toast.makeText(activity, "没找到对应的签到记录！", Toast.LENGTH_SHORT);
    	            localToast.setGravity(Gravity.CENTER, 0, 0);
    	            localToast.show();
    	            break;
                }
                Toast localToast1 = Toast.makeText(activity, "没有更多的签到记录了！", Toast.LENGTH_SHORT);
                localToast1.setGravity(Gravity.CENTER, 0, 0);
                localToast1.show();
                Statistic_Check_FreeList_Activity.getListView(activity).setPullLoadEnable(false);
                break;
            }

            // New rows are appended rather than replaced, so earlier pages stay visible; the
            // adapter is created on the first page and only notified on later ones.
            Statistic_Check_FreeList_Activity.getRecords(activity).addAll(pubDataList.getData());
            if (Statistic_Check_FreeList_Activity.getRecordAdapter(activity) == null) {
            	Statistic_Check_FreeList_Activity.setRecordAdapter(activity,activity.new RecordAdapter(activity));
            	Statistic_Check_FreeList_Activity.getListView(activity).setAdapter(Statistic_Check_FreeList_Activity.getRecordAdapter(activity));
            } else {
            	Statistic_Check_FreeList_Activity.getRecordAdapter(activity).notifyDataSetChanged();
            }

            // Page count and total count arrive as strings; a non-numeric value makes parseInt
            // throw.
            Statistic_Check_FreeList_Activity.setPageSize(activity,Integer.parseInt(pubDataList.getPage().getPageCount()));
            Statistic_Check_FreeList_Activity.setTotalCount(activity,Integer.parseInt(pubDataList.getPage().getAllRecordCount()));
            Statistic_Check_FreeList_Activity.getCountText(activity).setText("(" + Statistic_Check_FreeList_Activity.getTotalCount(activity) + ")");
            System.out.println("allpage>>>>>>>>>" + Statistic_Check_FreeList_Activity.getPageSize(activity));
            System.out.println("curpage>>>>>>>>>" + Statistic_Check_FreeList_Activity.getPageIndex(activity));

            // Pull-to-load stays on while pages remain: page count 3 with page index 2 enables it,
            // while page index 3 disables it.
            if (Statistic_Check_FreeList_Activity.getPageSize(activity) > Statistic_Check_FreeList_Activity.getPageIndex(activity)) {
            	Statistic_Check_FreeList_Activity.getListView(activity).setPullLoadEnable(true);
            }else{
            	Statistic_Check_FreeList_Activity.getListView(activity).setPullLoadEnable(false);
            }
        }
	}
}
