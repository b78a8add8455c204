/*
 * Click handler for the search dialog's query button. It checks the chosen date, decides which
 * employees to query, asks the activity to fetch their history, and then clears and closes the
 * dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.EmployeeForLoactaion;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;

public final class HistoryQueryClickListener2 implements View.OnClickListener {
	final LocationEmployeeHistoryPositionActivity activity;

	public HistoryQueryClickListener2(LocationEmployeeHistoryPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
//点击查询按钮
				if(AppUtils.isFastClick()){return;}
				String start_time=activity.startDateEdit.getText().toString().trim();
				
				// An empty date shows a toast asking for a date and stops here.
				if(start_time.trim().equals(""))
				{
					Toast.makeText(activity, "请选择日期!", Toast.LENGTH_SHORT).show();
					return;
				}
				// 日期不完整时不查询
				if(start_time.length()<10)
				{
					// Returns without a toast, so text that is too short, such as the time
					// picker's output, is ignored silently.
					return;
				}
				// Turns "yyyy-MM-dd" into "yyyyMMdd" by taking characters 0–3, 5–6 and 8–9, which
				// depends on DateSetListener8's zero padding.
				start_time=start_time.substring(0, 4)+start_time.substring(5, 7)+start_time.substring(8, 10);
				String search_key=LocationEmployeeHistoryPositionActivity.getKeywordEdit(activity).getText().toString().trim();
				String employees="";
				// A missing selection is stored as "0" so that the equality check below never sees
				// null.
				if(LocationEmployeeHistoryPositionActivity.getSelectedId(activity)==null){
					LocationEmployeeHistoryPositionActivity.setSelectedId(activity,"0");
				}
				// With no keyword and selection "0", the ID of every loaded employee is joined
				// with "|", so IDs a, b and c give "a|b|c"; in every other case employees stays
				// empty.
				if(search_key.equals("")&&LocationEmployeeHistoryPositionActivity.getSelectedId(activity).equals("0")){
					for(int i=0;i<LocationEmployeeHistoryPositionActivity.getEmployeeLocations(activity).size();i++){
						if(i==0){
							employees=((EmployeeForLoactaion)LocationEmployeeHistoryPositionActivity.getEmployeeLocations(activity).get(i)).getID();
						}else{
							employees=employees+"|"+((EmployeeForLoactaion)LocationEmployeeHistoryPositionActivity.getEmployeeLocations(activity).get(i)).getID();
						}
					}
					
				}
				
				// Earlier history items are cleared before the new fetch starts.
				LocationEmployeeHistoryPositionActivity.setHistoryItems(activity, null);
				LocationEmployeeHistoryPositionActivity.fetchHistory(activity,start_time,LocationEmployeeHistoryPositionActivity.getSelectedId(activity),employees,search_key);
				
				// The keyword box is emptied after the fetch starts, so the dialog opens again
				// without the previous keyword.
				LocationEmployeeHistoryPositionActivity.getKeywordEdit(activity).setText("");
				LocationEmployeeHistoryPositionActivity.getSearchDialog(activity).dismiss();
	}
}
