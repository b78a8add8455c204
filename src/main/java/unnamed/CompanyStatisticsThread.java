/*
 * Fetches the company's map settings for one company and employee on a background thread. The
 * resulting list goes to the fragment's locationHandler with arg1 set to 99.
 * LocationResultHandler's case 99 then moves the camera to the first record's coordinates, or to a
 * fallback point when the result is null.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class CompanyStatisticsThread extends Thread {

	final LocationMainFragment fragment;
	private final String companyId;
	private final String employeeId;
	
	CompanyStatisticsThread(LocationMainFragment fragment, String compId, String empId) {
		this.fragment = fragment;
		companyId = compId;
		employeeId = empId;
	}
	
	@Override
	public final void run() {
		
		Map<String, Object> locMap = new HashMap<String, Object>();
		locMap.put("in_company_id", companyId);
		locMap.put("in_employee_id", employeeId);
		locMap.put("sqlType", "proc");
		locMap.put("sqlKey", "JXTII_MANAGE_CLIENT_STATISTIC_get_comp_map_set");

		PubDataList pubDataList = null;
		PubCommonServiceImpl service = null;
		
		String json = JsonTool.maptojson(locMap);		
		service = new PubCommonServiceImpl();
		pubDataList = service.loadDataList(json);
		
		// With no handler set, no message is sent and the fetched list is dropped.
		if (fragment.locationHandler != null) {
			Message message = fragment.locationHandler.obtainMessage();
			message.arg1 = 99;
			message.obj = pubDataList;
			fragment.locationHandler.sendMessage(message);
		}
		
	}
	
}
