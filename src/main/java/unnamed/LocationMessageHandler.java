/*
 * Handles messages on the location screen by switching on message.arg1. Case 2 stores the "id"
 * from employee info and loads a location. Case 1 reads a status "flag" and either fetches the
 * employee's position or warns about the time. Case 0 receives the location and shows a marker, or
 * falls back to history. Case 99 centres the map on the first history row, or on fixed coordinates
 * when no list arrived. Failures are reported with short toasts centred on screen, and most
 * branches dismiss the activity's progress dialog first.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.Statistic_Check_Location_Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 信息处理器  */
public final class LocationMessageHandler extends Handler {
	/**
	 * Activity whose state the handler reads and writes through its static accessors.
	 */
	final Statistic_Check_Location_Activity activity;

	public LocationMessageHandler(Statistic_Check_Location_Activity locationActivity) {
		activity = locationActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch(message.arg1) {
		case 0: {
			// The stored location is cleared first and then replaced by the payload, which may be
			// null.
			Statistic_Check_Location_Activity.setLocationInfo(activity, null);
			Statistic_Check_Location_Activity.setLocationInfo(activity, (EmployeeLocationInfo)message.obj);
			if(Statistic_Check_Location_Activity.getLocationInfo(activity) != null) {
				if(Statistic_Check_Location_Activity.getProgressDialog(activity) != null)
					Statistic_Check_Location_Activity.getProgressDialog(activity).dismiss();
				activity.showEmployeeMarker();
			} else {
				Toast toast = Toast.makeText(activity, "没有定位到人员位置 ", Toast.LENGTH_SHORT);
				// The toast is centred on screen.
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// With no location, history is requested using the activity's company and user
				// ids.
				Statistic_Check_Location_Activity.fetchLocationHistory(activity, 
						Statistic_Check_Location_Activity.getCompId(activity), Statistic_Check_Location_Activity.getUserId(activity));
			}
			break;
		}
		case 1: {
			if(Statistic_Check_Location_Activity.getProgressDialog(activity) != null)
				Statistic_Check_Location_Activity.getProgressDialog(activity).dismiss();
			PubData pd = (PubData)message.obj;
			// The flag is read before the code check, so obj must be a non-null PubData with a
			// data map even when the network call failed.
			String s = (String)pd.getData().get("flag");
			// Any code other than "00" ends the case after the toast.
			if(!"00".equals(pd.getCode())) { //网络异常
				if(Statistic_Check_Location_Activity.getProgressDialog(activity) != null)
					Statistic_Check_Location_Activity.getProgressDialog(activity).dismiss();
				Toast toast = Toast.makeText(activity, "网络连接异常 ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			}
			// Flag "1" fetches the position using the value stored by case 2, "0" shows a warning,
			// and any other flag does nothing.
			if("1".equals(s))
				activity.fetchEmployeeLocation(Statistic_Check_Location_Activity.getAddress(activity));
			else
			if("0".equals(s)) { //非工作时间不能定位
				if(Statistic_Check_Location_Activity.getProgressDialog(activity) != null)
					Statistic_Check_Location_Activity.getProgressDialog(activity).dismiss();
				Toast toast = Toast.makeText(activity, "非工作时间不能定位 ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		}
		case 2: {
			PubData pd = (PubData)message.obj;
			// A null payload and a code other than "00" both count as missing employee info.
			if(pd == null || !pd.getCode().equals("00")) { //未获取到员工信息
				if(Statistic_Check_Location_Activity.getProgressDialog(activity) != null)
					Statistic_Check_Location_Activity.getProgressDialog(activity).dismiss();
				Toast toast = Toast.makeText(activity, "未获取到该员工信息 ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				break;
			}
			// The returned "id" is saved through setAddress; case 1 reads it back through
			// getAddress.
			Statistic_Check_Location_Activity.setAddress(activity, (String)pd.getData().get("id"));
			Statistic_Check_Location_Activity.loadLocation(activity, Statistic_Check_Location_Activity.getPhone(activity));
			break;
		}
		case 99: {
			if(Statistic_Check_Location_Activity.getProgressDialog(activity) != null)
				Statistic_Check_Location_Activity.getProgressDialog(activity).dismiss();
			// A null list selects the fixed fallback coordinates below.
			PubDataList dsl = (PubDataList)message.obj;
			double dLatitude = 0.0D;
			double dLongitude = 0.0D;
			List<Map<String,Object>> loc = null;
			if(dsl != null) {
				loc = new ArrayList<Map<String,Object>>();
				loc = dsl.getData();
				// Only the first row is used, and get(0) needs at least one row; a missing
				// LATITUDE or LONGITUDE becomes 0.0.
				if(loc.get(0) != null) {
			   // Non-null values must be Double instances, or the cast throws.
			   Double latitude = loc.get(0).get("LATITUDE")==null?0.0:((Double) loc.get(0).get("LATITUDE")).doubleValue();
			   Double longitude = loc.get(0).get("LONGITUDE")==null?0.0:((Double)loc.get(0).get("LONGITUDE")).doubleValue();
				dLatitude = latitude.doubleValue();
				dLongitude = longitude.doubleValue();
				} else {
					dLatitude = 0.0D;
					dLongitude = 0.0D;
				}
				if(Statistic_Check_Location_Activity.getMapView(activity) != null) {
					LatLng ll = new LatLng(dLatitude, dLongitude);
					CameraUpdate positionr = CameraUpdateFactory.changeLatLng(ll);
					Statistic_Check_Location_Activity.getAMap(activity).moveCamera(positionr);
					// Zoom level 12 is applied only when data arrived; the fallback branch moves
					// the camera without changing the zoom.
					Statistic_Check_Location_Activity.getAMap(activity).moveCamera(CameraUpdateFactory.zoomTo(12F));
				}
			} else {
				// Fixed fallback centre used when no list was delivered.
				dLatitude = 28.68D;
				dLongitude = 115.89D;
				if(Statistic_Check_Location_Activity.getMapView(activity) != null) {
					LatLng ll = new LatLng(dLatitude, dLongitude);
					CameraUpdate positionr = CameraUpdateFactory.changeLatLng(ll);
					Statistic_Check_Location_Activity.getAMap(activity).moveCamera(positionr);
				}
			}
			break;
		}
		default:
			break;
		}
	}
}
