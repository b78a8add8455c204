package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Check_Location_Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Background thread that runs the server procedure keyed
 * JXTII_MANAGE_CLIENT_STATISTIC_get_comp_map_set for one company and employee. It posts the
 * returned PubDataList to the location activity's handler with arg1 = 99.
 */
public final class LoadCompMapThread extends Thread {
	private final String companyId;
	private final String employeeId;
	final Statistic_Check_Location_Activity activity;
	   
	/**
	 * Argument order is company then employee, the reverse of LoadLocationThread's constructor.
	 */
	public LoadCompMapThread(Statistic_Check_Location_Activity pActivity,String pCompanyId, String pEmployeeId) {
	    activity=pActivity;
		companyId = pCompanyId;
		employeeId = pEmployeeId;
	}
	   
	@Override
	public final void run() {
	      Map<String, Object> paramMap = new HashMap<String, Object>();
	      paramMap.put("in_company_id", this.companyId);
	      paramMap.put("in_employee_id", this.employeeId);
	      paramMap.put("sqlType", "proc");
	      paramMap.put("sqlKey", "JXTII_MANAGE_CLIENT_STATISTIC_get_comp_map_set");
	      String jsonStr = JsonTool.maptojson(paramMap);
	      
	      PubCommonServiceImpl pubCommonService = new PubCommonServiceImpl();
	      // loadDataList gives a list result, unlike the single PubData from loadData that the
	      // check threads use.
	      PubDataList orders = pubCommonService.loadDataList(jsonStr);
	      
	      Message m = Statistic_Check_Location_Activity.getHandler(activity).obtainMessage();
	      m.arg1 = 99;
	      m.obj = orders;
	      Statistic_Check_Location_Activity.getHandler(activity).sendMessage(m);
	 }
}
