/*
 * Runs on its own thread: puts the company and employee ids with a stored-procedure key into a
 * map, turns it into JSON, loads a data list through PubCommonServiceImpl and posts that list,
 * unchanged and unchecked, to the activity's handler with arg1 set to 99.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

import java.util.HashMap;
import java.util.Map;

/**
	 * 查询公司对应的地图参数
	 *
	 */
	public final class CompanyMapSetLoadThread extends Thread
	{
		/**
		 * Activity whose handler receives the result; this thread only uses it to reach that
		 * handler.
		 */
		final LocationEmployeePositionOnMapActivity activity;
		private final String companyId;
		private final String employeeId;

		public CompanyMapSetLoadThread(
				final LocationEmployeePositionOnMapActivity localEmployManAndPositionInfoOnMapActivity,
				final String companyId2, final String employeeId2)
		{
			this.activity = localEmployManAndPositionInfoOnMapActivity;
			companyId = companyId2;
			employeeId = employeeId2;
		}
		@Override
		public final void run()
		{
			Map<String,Object> in=new HashMap<String, Object>();
			in.put("in_company_id", companyId);
			in.put("in_employee_id", employeeId);
			in.put("sqlType", "proc");
			in.put("sqlKey", "JXTII_MANAGE_CLIENT_STATISTIC_get_comp_map_set");
			String param=JsonTool.maptojson(in);
			//query
			PubCommonServiceImpl ser = new PubCommonServiceImpl();
			PubDataList list = ser.loadDataList(param);
			Message handlerMessage = LocationEmployeePositionOnMapActivity.getHandler(activity).obtainMessage();
			// The handler tells results apart by arg1: 99 here, while the sibling threads in this
			// package send 2, 5 and 10.
			handlerMessage.arg1 = 99;
			handlerMessage.obj =list;
			LocationEmployeePositionOnMapActivity.getHandler(activity).sendMessage(handlerMessage);
		}
	}
