/*
 * Loads the last known positions of the employees given by phones and names on a worker thread and
 * hands them to the activity's handler as an EmployeeLocationInfo array tagged arg1 = 2. The
 * request also carries the activity's company and user ids. Each returned row becomes one array
 * entry, and its name is cut from the activity's selected-names string, so names still left there
 * afterwards are those with no position returned. That string is read and written back once per
 * row from this thread.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
	 * 员工历史位置的加载
	 *
	 */
	public final class EmployeeHistoryLoadThread2 extends Thread
	{
		final LocationEmployeePositionOnMapActivity activity;
		private final String phones;

		public EmployeeHistoryLoadThread2(
				final LocationEmployeePositionOnMapActivity localEmployManAndPositionInfoOnMapActivity,
				final String str, final String str2)
		{
			this.activity = localEmployManAndPositionInfoOnMapActivity;
			phones = str;
			names = str2;
		}

		private final String names;

		/**
		 * Removes every "|"-ended occurrence of name from a "|"-joined list; the leading "|" added
		 * here lets the first entry match too. Example: "a|b|c|" minus b is padded to "|a|b|c|",
		 * cut to "|a|c|", returned as "a|c|". Searching again from the start after each cut also
		 * clears repeats such as "b|b|". An entry without a trailing "|" is not matched.
		 */
		private static String removeEntry(final String selected, final String name)
		{
			String padded = "|" + selected;
			final String entry = "|" + name + "|";
			int at;
			while ((at = padded.indexOf(entry)) >= 0) {
				padded = padded.substring(0, at + 1) + padded.substring(at + entry.length());
			}
			return padded.substring(1);
		}

		@Override
		public final void run()
		{
			Map<String,Object> in=new HashMap<String, Object>();
			in.put("in_company_id", LocationEmployeePositionOnMapActivity.getCompId(activity));
			in.put("in_employee_id", LocationEmployeePositionOnMapActivity.getUserId(activity));
			in.put("in_employee_phones", phones);
			in.put("in_employee_names", names);
			in.put("sqlType", "proc");
			in.put("sqlKey", "JXTII_MANAGE_CLIENT_STATISTIC_get_emps_histroy_loc");
			String param=JsonTool.maptojson(in);
			//query
			PubCommonServiceImpl ser = new PubCommonServiceImpl();
			PubDataList list = ser.loadDataList(param);
			// Stays null unless the reply exists and its code is "00"; in that case the handler
			// receives a null obj.
			EmployeeLocationInfo[] infoList = null;
			Message handlerMessage = LocationEmployeePositionOnMapActivity.getHandler(activity).obtainMessage();
			handlerMessage.arg1 = 2;
			if(list!=null && "00".equals(list.getCode())){
				List<Map<String,Object>> _list = new ArrayList<Map<String,Object>>();
				_list  = list.getData();
				// One slot per row; a null row leaves its slot null in the array sent on.
				infoList = new EmployeeLocationInfo[_list.size()];

				for (int i=0; i<_list.size(); i++) {
					if(_list.get(i)!=null){
						EmployeeLocationInfo info = new EmployeeLocationInfo();
						String name = (_list.get(i).get("name")==null)?"":_list.get(i).get("name").toString();
						//从已选员工姓名中去掉已查到位置的员工
						LocationEmployeePositionOnMapActivity.setSelectedNames(
								activity,
								removeEntry(LocationEmployeePositionOnMapActivity.getSelectedNames(activity),
										name));
						info.setName(name);
						info.setPhone((_list.get(i).get("phone")==null)?"":_list.get(i).get("phone").toString());
						info.setTime((_list.get(i).get("time")==null)?"":_list.get(i).get("time").toString());
						// Latitude and longitude are expected to arrive as Double; a missing value
						// becomes 0.
						info.setLatitude((_list.get(i).get("latitude")==null)?0:((Double) _list.get(i).get("latitude")).doubleValue());
						info.setLongitude((_list.get(i).get("longitude")==null)?0:((Double) _list.get(i).get("longitude")).doubleValue());
						info.setAddrDesc((_list.get(i).get("addrDesc")==null)?"":_list.get(i).get("addrDesc").toString());
						infoList[i] = info;
					}
				}
			}
			System.out.println("str>>>>>>>>>>>" + LocationEmployeePositionOnMapActivity.getSelectedNames(activity));
			handlerMessage.obj = infoList;
			LocationEmployeePositionOnMapActivity.getHandler(activity).sendMessage(handlerMessage);

		}
	}
