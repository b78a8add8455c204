/*
 * Opens the detail screen for a tapped row of the leave list. It reads the row's map from the
 * activity's data list and copies nine fields into Intent extras, each as a String with a missing
 * key sent as "", then starts the detail activity for result with request code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.LeaveApplyInfoActivity;
import com.android.orderlier0.ui.LeaveApplyListActivity;

import java.util.Map;

//列表项点击监听器
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final LeaveApplyListActivity activity;

	public ListItemClickListener(LeaveApplyListActivity leaveapplylistactivity)
	{
		activity = leaveapplylistactivity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Intent it = new Intent();
		it.setClass(activity, LeaveApplyInfoActivity.class);
		
		//通过position定位单独哪一行
		String parameter = ((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("ID") == null?"":(String)((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("ID");
		it.putExtra("id", parameter);
		
		//通过position定位单独哪一行
		parameter = ((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("VACATION_TYPE_NAME") == null?"":(String)((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("VACATION_TYPE_NAME");
		it.putExtra("vacation_type", parameter);	
		
		//通过position定位单独哪一行
		parameter = ((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("CHECKPERSNAME") == null?"":(String)((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("CHECKPERSNAME");
		it.putExtra("vacation_persname", parameter);
		
		//通过position定位单独哪一行
		parameter = ((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("BEGIN_DATE") == null?"":(String)((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("BEGIN_DATE");
		it.putExtra("vacation_starttime", parameter);
		
		//通过position定位单独哪一行
		parameter = ((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("END_DATE") == null?"":(String)((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("END_DATE");
		it.putExtra("vacation_endtime", parameter);
		
		//通过position定位单独哪一行
		parameter = ((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("VACATION_REASON") == null?"":(String)((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("VACATION_REASON");
		it.putExtra("vacation_reason", parameter);
		
		//通过position定位单独哪一行
		parameter = ((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("STATUS") == null?"":(String)((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("STATUS");
		it.putExtra("check_state", parameter);
		
		//通过position定位单独哪一行
		parameter = ((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("CHECK_VIEW") == null?"":(String)((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("CHECK_VIEW");
		it.putExtra("check_review", parameter);
		
		//通过position定位单独哪一行
		parameter = ((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("REVOKED") == null?"":(String)((Map)LeaveApplyListActivity.getDataList(activity).get(position - 1)).get("REVOKED");
		it.putExtra("revoked", parameter);
		
		// Both ReturnResultClickListener and a successful revoke in RevokeResultHandler finish the
		// detail screen with RESULT_OK, which comes back here under request code 1.
		activity.startActivityForResult(it, 1);
	}
}
