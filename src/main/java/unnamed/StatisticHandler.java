/*
 * Receives load results on its looper's thread and applies them to the statistics activity,
 * picking a branch by Message.arg1 and reading a PubDataList, or null, from Message.obj. The
 * branches chain. A schedule result (0) fills the schedule list and, on the first load, calls
 * loadCheckList for departments. A department result (1) fills the department list and starts a
 * record load. A record result (2) shows one page and sets paging, and a summary result (3) writes
 * the count and percentage header. Lists, selections, counters and views live in the activity and
 * are reached through its static accessors, so these branches share that state with the click
 * listeners.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StatisticHandler extends Handler {
    final Statistic_Check_Info_New_Activity activity;

    public StatisticHandler(Statistic_Check_Info_New_Activity instance) {
        activity = instance;
    }

    /**
     * arg1 values other than 0 to 3 are ignored. Every branch casts obj to PubDataList, so a
     * sender must put a PubDataList or null there.
     */
    @Override
    public final void handleMessage(Message paramMessage) {
    	switch(paramMessage.arg1){
		//班次信息入口
		case 0:
			// Branches 0, 1 and 2 dismiss the loading dialog before looking at the result, so the
			// dialog also closes when the load fails.
			if(Statistic_Check_Info_New_Activity.getLoadingDialog(activity) != null){
				Statistic_Check_Info_New_Activity.getLoadingDialog(activity).dismiss();
			}
			PubDataList pdl_daily_classes = (PubDataList)paramMessage.obj;
			// Only this branch also checks the result code. A null result, any code other than
			// "00", or an empty data list stops here with a toast, leaving the existing schedule
			// list, adapter and listener in place.
			if(pdl_daily_classes == null || !("00".equals(pdl_daily_classes.getCode())) || pdl_daily_classes.getData().isEmpty()){
				Statistic_Check_Info_New_Activity.getLogTag(activity);
				Toast.makeText(activity.getApplicationContext(), "班次信息未获取成功，无法统计考勤!", Toast.LENGTH_SHORT).show();
				break;
			}
			List<Map<String, Object>> list_daily_classes = pdl_daily_classes.getData();
			
			//创建集合，用来存储班次名称和ID
			Statistic_Check_Info_New_Activity.setClassFilterList(activity, new ArrayList<String>());
			// Both lists are replaced with fresh ones and filled in step, so index i of the name
			// list and of the ID list describe the same schedule; ScheduleItemClickListener2
			// depends on that alignment.
			Statistic_Check_Info_New_Activity.setDepFilterList(activity, new ArrayList<String>());
			
			for(int i = 0; i < list_daily_classes.size(); i++){
				// The casts assume SCHEDULE_NAME and ID arrive as strings. A null value is added
				// as null, and any other type throws ClassCastException.
				Statistic_Check_Info_New_Activity.getClassFilterList(activity).add((String)list_daily_classes.get(i).get("SCHEDULE_NAME"));
				Statistic_Check_Info_New_Activity.getDepFilterList(activity).add((String)list_daily_classes.get(i).get("ID"));
			}
			
			//根据班次名称的集合加载到每日班次控件中
			Statistic_Check_Info_New_Activity.setScheduleId(activity, "0");    //默认班次选择"都选择"
			Statistic_Check_Info_New_Activity.DailyClassAdapter dailyClassAdapter = activity.new DailyClassAdapter(activity.getApplicationContext(),
					Statistic_Check_Info_New_Activity.getClassFilterList(activity));
			Statistic_Check_Info_New_Activity.getClassListView(activity).setAdapter(dailyClassAdapter);
			
			Statistic_Check_Info_New_Activity.adjustListViewHeight(Statistic_Check_Info_New_Activity.getClassListView(activity));
			//班次控件监听器  listView点击效果
			Statistic_Check_Info_New_Activity.getClassListView(activity).setOnItemClickListener(new ScheduleItemClickListener2(this));
			
			//在班次信息获取成功时，再获取部门信息
			if(Statistic_Check_Info_New_Activity.isFirstLoad(activity)){
				// After the first load, a schedule result only refreshes the schedule list and
				// starts nothing else.
				activity.loadCheckList(Statistic_Check_Info_New_Activity.getUserId(activity), Statistic_Check_Info_New_Activity.getCompId(activity));
			}
			break;
			
		//部门信息入口
		case 1:
			if(Statistic_Check_Info_New_Activity.getLoadingDialog(activity) != null){
				Statistic_Check_Info_New_Activity.getLoadingDialog(activity).dismiss();
			}
			// The result is stored in the activity before it is checked, so after a failure the
			// stored value is the failed result.
			Statistic_Check_Info_New_Activity.setPubDataList(activity, (PubDataList)paramMessage.obj);
			if(Statistic_Check_Info_New_Activity.getPubDataList(activity) == null || Statistic_Check_Info_New_Activity.getPubDataList(activity).getData() == null){
				Statistic_Check_Info_New_Activity.getLogTag(activity);
				Toast.makeText(activity.getApplicationContext(), "部门信息未获取成功，无法统计考勤!", Toast.LENGTH_SHORT).show();
				break;
			}
			// An empty but non-null data list still passes this point and leaves only the 全部 row.
			List<Map<String, Object>> list = Statistic_Check_Info_New_Activity.getPubDataList(activity).getData();
			int count = list.size();   //数据解析使用
			//存放部门名称
			activity.deptNames = new ArrayList<String>();
			//存放部门ID
			activity.classNames = new ArrayList<String>();
			//加入全部部门
			activity.classNames.add("0");
			// Position 0 is the added 全部 row with ID "0", so server row i lands at position i + 1
			// in both lists; two departments give three rows at positions 0 to 2. toString throws
			// NullPointerException if a row lacks NAME or ID.
			activity.deptNames.add("全部");
			for(int i = 0; i < count; i++){
				activity.deptNames.add(list.get(i).get("NAME").toString());
				activity.classNames.add(list.get(i).get("ID").toString());
			}
			
			Statistic_Check_Info_New_Activity.SecondaryClassAdapter classAdapter1 = activity.new SecondaryClassAdapter(activity.getApplicationContext(), activity.deptNames);
			Statistic_Check_Info_New_Activity.getDepListView(activity).setAdapter(classAdapter1);
			//部门控件监听器  listView点击效果
			Statistic_Check_Info_New_Activity.adjustListViewHeight(Statistic_Check_Info_New_Activity.getDepListView(activity));
			Statistic_Check_Info_New_Activity.getDepListView(activity).setOnItemClickListener(new DepartmentItemClickListener2(this));
			
			//在部门信息获取成功时，再获取考勤信息
			if(Statistic_Check_Info_New_Activity.isFirstLoad(activity)){
				// On the first load, a progress dialog is shown and startOkLoad runs; later loads
				// call startIrregularLoad without a dialog. Both get the user, the selected
				// department, the check flag and the schedule ID, with an empty search key.
				Statistic_Check_Info_New_Activity.showProgressDialog(activity);
				Statistic_Check_Info_New_Activity.startOkLoad(activity, Statistic_Check_Info_New_Activity.getUserId(activity), Statistic_Check_Info_New_Activity.getSelectedDepId(activity),
						   Statistic_Check_Info_New_Activity.getCheckFlag(activity), Statistic_Check_Info_New_Activity.getScheduleId(activity), "");
			}else{
				Statistic_Check_Info_New_Activity.startIrregularLoad(activity, Statistic_Check_Info_New_Activity.getUserId(activity), Statistic_Check_Info_New_Activity.getSelectedDepId(activity),
                   Statistic_Check_Info_New_Activity.getCheckFlag(activity), Statistic_Check_Info_New_Activity.getScheduleId(activity), "");
			}
			break;
			
		//考勤具体信息入口
		case 2:
			if(Statistic_Check_Info_New_Activity.getLoadingDialog(activity) != null){
				Statistic_Check_Info_New_Activity.getLoadingDialog(activity).dismiss();
			}
			//页码重置为第1页
			Statistic_Check_Info_New_Activity.setPageNo(activity, 1);
			// The page number and refresh state are reset before the result is checked, so they
			// reset even when the load fails.
			Statistic_Check_Info_New_Activity.finishRefresh(activity);
			PubDataList pubDataList = (PubDataList)paramMessage.obj;
			// On failure, paging is turned off and an empty ArrayAdapter replaces the list's
			// adapter, so rows from an earlier load disappear.
			if(pubDataList == null || pubDataList.getData() == null){
				Statistic_Check_Info_New_Activity.setHasMore(activity, false);
				Statistic_Check_Info_New_Activity.getCheckListView(activity).setPullLoadEnable(false);
				//清空控件
				ArrayList<String> tmpList = new ArrayList<String>();
				tmpList.removeAll(tmpList);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity.getApplicationContext(),
						android.R.layout.simple_list_item_1);
				Statistic_Check_Info_New_Activity.getCheckListView(activity).setAdapter(adapter);
				Statistic_Check_Info_New_Activity.getLogTag(activity);
				//没有信息
				Toast.makeText(activity.getApplicationContext(), "信息未获取成功!", Toast.LENGTH_SHORT).show();
				break;
			}
			Statistic_Check_Info_New_Activity.setCheckInfoList(activity, pubDataList.getData());
			//记录总记录数
			double numDouble = (Double)((Map)Statistic_Check_Info_New_Activity.getCheckInfoList(activity).get(0)).get("TOTALCOUNT"); 
			// Math.round then narrows the value to an int, for example 45.0 becomes 45.
			Statistic_Check_Info_New_Activity.setRecordCount(activity, (int)Math.round(numDouble));
			Statistic_Check_Info_New_Activity.setCurCount(activity, Statistic_Check_Info_New_Activity.getCheckInfoList(activity).size());
			Statistic_Check_Info_New_Activity.getLogTag(activity);
			String logInfo = "count_record=" + Statistic_Check_Info_New_Activity.getRecordCount(activity) + " cur_count_record=" + Statistic_Check_Info_New_Activity.getCurCount(activity);
			
			//判断是否还有信息继续加载
			if(Statistic_Check_Info_New_Activity.getRecordCount(activity) <= Statistic_Check_Info_New_Activity.getCurCount(activity)){
				// Loading more stays enabled only while fewer rows are held than TOTALCOUNT: 20
				// rows of a total of 45 enables it, and 20 of 20 disables it.
				Statistic_Check_Info_New_Activity.setHasMore(activity, false);
				Statistic_Check_Info_New_Activity.getCheckListView(activity).setPullLoadEnable(false);
			}else{
				Statistic_Check_Info_New_Activity.setHasMore(activity, true);
				Statistic_Check_Info_New_Activity.getCheckListView(activity).setPullLoadEnable(true);
			}
			Statistic_Check_Info_New_Activity.getCheckListView(activity).setXListViewListener(activity);
			
			//根据不同的考勤信息设置对应的适配器，显示相应的信息
			if(Statistic_Check_Info_New_Activity.getCheckFlag(activity).equals("4")){ //早退
				// Flags 0, 1, 3 and 4, and any flag not listed, all show IrregularAdapter; only 2
				// uses OkItemAdapter and only 5 uses VacationAdapter. Each adapter wraps the same
				// check-info list.
				Statistic_Check_Info_New_Activity.IrregularAdapter irrAdapter = activity.new IrregularAdapter(activity.getApplicationContext(),
						Statistic_Check_Info_New_Activity.getCheckInfoList(activity));
				Statistic_Check_Info_New_Activity.getCheckListView(activity).setAdapter(irrAdapter);
			}else if(Statistic_Check_Info_New_Activity.getCheckFlag(activity).equals("3")){ //未签退
				Statistic_Check_Info_New_Activity.IrregularAdapter irrAdapter = activity.new IrregularAdapter(activity.getApplicationContext(),
						Statistic_Check_Info_New_Activity.getCheckInfoList(activity));
				Statistic_Check_Info_New_Activity.getCheckListView(activity).setAdapter(irrAdapter);
			}else if(Statistic_Check_Info_New_Activity.getCheckFlag(activity).equals("0")){ //未签到
				Statistic_Check_Info_New_Activity.IrregularAdapter irrAdapter = activity.new IrregularAdapter(activity.getApplicationContext(),
						Statistic_Check_Info_New_Activity.getCheckInfoList(activity));
				Statistic_Check_Info_New_Activity.getCheckListView(activity).setAdapter(irrAdapter);
			}else if(Statistic_Check_Info_New_Activity.getCheckFlag(activity).equals("1")){  //迟到
				Statistic_Check_Info_New_Activity.IrregularAdapter irrAdapter = activity.new IrregularAdapter(activity.getApplicationContext(),
						Statistic_Check_Info_New_Activity.getCheckInfoList(activity));
				Statistic_Check_Info_New_Activity.getCheckListView(activity).setAdapter(irrAdapter);
			}else if(Statistic_Check_Info_New_Activity.getCheckFlag(activity).equals("2")){ //正常
				Statistic_Check_Info_New_Activity.OkItemAdapter okItemAdapter = activity.new OkItemAdapter(activity.getApplicationContext(),
						Statistic_Check_Info_New_Activity.getCheckInfoList(activity));
				Statistic_Check_Info_New_Activity.getCheckListView(activity).setAdapter(okItemAdapter);
			}else if(Statistic_Check_Info_New_Activity.getCheckFlag(activity).equals("5")){  //请假
				Statistic_Check_Info_New_Activity.VacationAdapter vacationAdapter = activity.new VacationAdapter(activity.getApplicationContext(),
						Statistic_Check_Info_New_Activity.getCheckInfoList(activity));
				Statistic_Check_Info_New_Activity.getCheckListView(activity).setAdapter(vacationAdapter);
			}else{ //其他情况
				Statistic_Check_Info_New_Activity.IrregularAdapter irrAdapter = activity.new IrregularAdapter(activity.getApplicationContext(),
						Statistic_Check_Info_New_Activity.getCheckInfoList(activity));
				Statistic_Check_Info_New_Activity.getCheckListView(activity).setAdapter(irrAdapter);
			}		
			break;
			
		//汇总信息入口
		case 3:
			// This branch closes the searching dialog rather than the loading one; CountLoadThread
			// also dismisses it after posting.
			if(Statistic_Check_Info_New_Activity.getSearchingDialog(activity) != null){
				Statistic_Check_Info_New_Activity.getSearchingDialog(activity).dismiss();
			}
			PubDataList pubList = (PubDataList)paramMessage.obj;
			// A null result or a null data list gives only a toast, and the header views keep
			// their earlier text.
			if(pubList == null || pubList.getData() == null){
				Statistic_Check_Info_New_Activity.getLogTag(activity);
				Toast.makeText(activity.getApplicationContext(), "汇总信息未获取成功!", Toast.LENGTH_SHORT).show();
			}else{
				int allCount = 0;
				// A missing ALLCOUNT or EMP_COUNT counts as 0, and a present one must be a Double
				// and is truncated, for example 12.0 gives 12. get(0) requires at least one row.
				if(pubList.getData().get(0).get("ALLCOUNT") == null){
					allCount = 0;
				}else{
					allCount = (int)((Double)pubList.getData().get(0).get("ALLCOUNT") + 0);
				}
				int empCount = 0;
				if(pubList.getData().get(0).get("EMP_COUNT") == null){
					empCount = 0;
				}else{
					empCount = (int)((Double)pubList.getData().get(0).get("EMP_COUNT") + 0);
				}
				
				//设置百分比
				NumberFormat nf = null;
				String baifenbi = null;
				// The percentage is EMP_COUNT / ALLCOUNT × 100, formatted in the default locale
				// with no fraction digits. For example, 3 of 8 gives 37.5, shown as 38 under
				// NumberFormat's default HALF_EVEN rounding. If either count is 0 the text is "0",
				// which also avoids dividing by zero.
				if(allCount > 0 && empCount > 0){
					//基本百分比格式化
					nf = NumberFormat.getInstance();
					//不保留小数位
					nf.setMaximumFractionDigits(0);
					//取整
					baifenbi = nf.format((float)empCount/(float)allCount * 100);
				}else{
					baifenbi = "0";
				}
				
				// The title gets the search date text, the flag's label and EMP_COUNT in
				// parentheses, and the second view gets the percentage with a % sign. A flag
				// outside 0 to 5 leaves both views unchanged.
				if(Statistic_Check_Info_New_Activity.getCheckFlag(activity).equals("0")){ //未签到情况
					Statistic_Check_Info_New_Activity.getCompanyNameView(activity).setText(Statistic_Check_Info_New_Activity.getSearchDateView(activity).getText().toString() + " 未签到 (" + empCount + ")");
					Statistic_Check_Info_New_Activity.getEmployeeCountView(activity).setText(baifenbi + "%");
				}else if(Statistic_Check_Info_New_Activity.getCheckFlag(activity).equals("1")){ //迟到情况
					Statistic_Check_Info_New_Activity.getCompanyNameView(activity).setText(Statistic_Check_Info_New_Activity.getSearchDateView(activity).getText().toString() + " 迟到(" + empCount + ")");
					Statistic_Check_Info_New_Activity.getEmployeeCountView(activity).setText(baifenbi + "%");
				}else if(Statistic_Check_Info_New_Activity.getCheckFlag(activity).equals("2")){  //正常情况
					Statistic_Check_Info_New_Activity.getCompanyNameView(activity).setText(Statistic_Check_Info_New_Activity.getSearchDateView(activity).getText().toString() + " 正常 (" + empCount + ")");
					Statistic_Check_Info_New_Activity.getEmployeeCountView(activity).setText(baifenbi + "%");
				}else if(Statistic_Check_Info_New_Activity.getCheckFlag(activity).equals("3")){  //未签退情况
					Statistic_Check_Info_New_Activity.getCompanyNameView(activity).setText(Statistic_Check_Info_New_Activity.getSearchDateView(activity).getText().toString() + " 未签退 (" + empCount + ")");
					Statistic_Check_Info_New_Activity.getEmployeeCountView(activity).setText(baifenbi + "%");
				}else if(Statistic_Check_Info_New_Activity.getCheckFlag(activity).equals("4")){  //早退情况
					Statistic_Check_Info_New_Activity.getCompanyNameView(activity).setText(Statistic_Check_Info_New_Activity.getSearchDateView(activity).getText().toString() + " 早退 (" + empCount + ")");
					Statistic_Check_Info_New_Activity.getEmployeeCountView(activity).setText(baifenbi + "%");
				}else if(Statistic_Check_Info_New_Activity.getCheckFlag(activity).equals("5")){  //请假
					Statistic_Check_Info_New_Activity.getCompanyNameView(activity).setText(Statistic_Check_Info_New_Activity.getSearchDateView(activity).getText().toString() + " 请假 (" + empCount + ")");
					Statistic_Check_Info_New_Activity.getEmployeeCountView(activity).setText(baifenbi + "%");
				}
			}
			break;
		default:
			break;
		}
    }
}
