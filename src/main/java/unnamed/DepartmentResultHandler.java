/*
 * Updates the employee history screen on the handler's thread, choosing by message.arg1. Case 0
 * carries the employee list: it closes the progress dialog and, on code "00", fills infoListView
 * and attaches DepartmentEmployeeItemClickListener; otherwise it clears the list and shows a
 * toast. Case 1 carries the department list: it builds the parallel deptNames and itemNames lists,
 * with a reset entry first, fills deptListView and attaches DepartmentItemClickListener5. Both
 * listeners read these lists back through this handler's activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;

import java.util.ArrayList;
import java.util.Map;

 public final class DepartmentResultHandler extends Handler {
    /**
     * Shared with the listeners created here, which reach it as handler.activity.
     */
    final LocationEmployeeHistoryPositionActivity activity;

    public DepartmentResultHandler(LocationEmployeeHistoryPositionActivity locationemployeehistorypositionactivity)
    {
        activity = locationemployeehistorypositionactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // arg1 values other than 0 and 1 are ignored.
        switch(message.arg1)
        {
            default:
                break;

            case 0:
                if (LocationEmployeeHistoryPositionActivity.getProgressDialog(activity) != null)
                    LocationEmployeeHistoryPositionActivity.getProgressDialog(activity).dismiss();
                activity.deptData = (PubDataList)message.obj;

                // "00" is the success code; a null result or any other code takes the empty
                // branch.
                if (activity.deptData != null && "00".equals(activity.deptData.getCode()))
                {
                    LocationEmployeeHistoryPositionActivity.setHistoryItems(activity, activity.deptData.getData());
                    // The adapter and the click listener read the same stored list, so a row
                    // position indexes the matching history item.
                    LocationEmployeeHistoryPositionActivity.HistoryAdapter historyadapter1 = activity.new HistoryAdapter(activity.getApplicationContext(), LocationEmployeeHistoryPositionActivity.getHistoryItems(activity));
                    activity.infoListView.setAdapter(historyadapter1);
                    activity.infoListView.setOnItemClickListener(new DepartmentEmployeeItemClickListener(this));

                }else{
                    ArrayList arraylist = new ArrayList();
                    arraylist.removeAll(arraylist);
                    // An adapter with no items replaces earlier results, leaving the list empty.
                    ArrayAdapter arrayadapter1 = new ArrayAdapter(activity.getApplicationContext(), android.R.layout.simple_list_item_1);
                    activity.infoListView.setAdapter(arrayadapter1);
                    Toast.makeText(activity.getApplicationContext(), "没有获取到数据！", Toast.LENGTH_SHORT).show();
                }

                break;
            case 1:
                activity.positionData = (PubDataList)message.obj;

                // A null result, null data or an empty list all show the toast and leave the
                // department list as it was.
                if (activity.positionData == null || activity.positionData.getData() == null || activity.positionData.getData().isEmpty()){

                    LocationEmployeeHistoryPositionActivity.getTag(activity);
                    Toast.makeText(activity.getApplicationContext(), "部门信息未获取成功，无法查询信息!", Toast.LENGTH_SHORT).show();

                }else{

                    int count = activity.positionData.getData().size();

                    // Fresh lists replace the old ones and stay index-aligned: position 0 is the
                    // reset entry with ID "0", and department j sits at j+1. Three departments
                    // give four entries in each list.
                    activity.deptNames = new ArrayList();
                    activity.itemNames = new ArrayList();

                    activity.itemNames.add("0");
                    activity.deptNames.add("重置或清空部门选择");

                    for (int j = 0; j < count; j++){
                        // Every map needs both NAME and ID keys; calling toString on a missing one
                        // throws.
                        activity.deptNames.add(((Map)activity.positionData.getData().get(j)).get("NAME").toString());
                        activity.itemNames.add(((Map)activity.positionData.getData().get(j)).get("ID").toString());
                    }

                    LocationEmployeeHistoryPositionActivity.PurposeAdapter purposeadapter = activity.new PurposeAdapter(activity.getApplicationContext(), activity.deptNames);
                    activity.deptListView.setAdapter(purposeadapter);
                    // Called after setAdapter, so it works from the new rows.
                    AppUtils.setListViewHeightByChildren(activity.deptListView);

                    activity.deptListView.setOnItemClickListener(new DepartmentItemClickListener5(this));

                }

                break;

        }
    }
}
