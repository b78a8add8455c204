/*
 * Turns worker results, posted as messages, into changes on the main location screen, picking the
 * branch by the message's arg1. Code 0 shows one employee's fetched location, and 1 checks a
 * may-locate reply and then loads employees. Code 91 parses the device's own location string, 10
 * fills the employee search list, 911 checks whether the current user may be located, and 99
 * centres the map on the first returned record. Most branches first dismiss the progress dialog,
 * and all state read or written lives in the activity behind its static accessors.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.android.orderlier.entity.EmployeeInfo;
import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.LocationMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LocationMainHandler extends android.os.Handler {
	/**
	 * The screen every branch reads and updates; since branches touch views, messages must be
	 * handled on that screen's UI thread.
	 */
	final LocationMainActivity activity;

	public LocationMainHandler(LocationMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		// arg1 selects the branch, and the type of obj depends on that code; any other code is
		// ignored.
		switch (msg.arg1) {
		case 0:// 获取某一个员工位置
			if (LocationMainActivity.getProgressDialog(activity) != null) {
				LocationMainActivity.getProgressDialog(activity).dismiss();
			}
			// obj must be an EmployeeLocationInfo or null. Null leaves no selection and leads to
			// the centred toast below.
			LocationMainActivity.setSelectedLocation(activity, (EmployeeLocationInfo) null);
			LocationMainActivity.setSelectedLocation(activity, (EmployeeLocationInfo) msg.obj);
			// 显示员工定位到地图上
			if (LocationMainActivity.getSelectedLocation(activity) != null) {
				activity.showLocationMarker();
			} else {
				Toast toast = Toast.makeText(activity,
						"没有定位到人员位置 ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 1:
			if (LocationMainActivity.getProgressDialog(activity) != null) {
				LocationMainActivity.getProgressDialog(activity).dismiss();
			}
			// obj must be a PubData. Any code other than "00" invalidates the map view, shows the
			// network error toast and returns at once.
			PubData pubData1 = (PubData) msg.obj;
			if (!"00".equals(pubData1.getCode())) {
				if (LocationMainActivity.getMapView(activity) != null) {
					LocationMainActivity.getMapView(activity).invalidate();
				}
				Toast toast = Toast.makeText(activity,
						"网络连接异常 ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			// Flag "1" loads employees for the stored marker text, and "0" shows the
			// outside-working-hours toast; any other value, including null, does nothing.
			String result2 = (String) pubData1.getData()
					.get("flag");
			if ("1".equals(result2)) {
				activity.loadEmployees(LocationMainActivity.getMarkerText(activity));
			} else if ("0".equals(result2)) {
				Toast toast = Toast.makeText(activity,
						"非工作时间不能定位 ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 91:
			if (LocationMainActivity.getProgressDialog(activity) != null) {
				LocationMainActivity.getProgressDialog(activity).dismiss();
			}
			// obj is the raw location string, stored in the activity's phone field, where null
			// means the attempt failed; an existing locator is cleared before the result is read.
			LocationMainActivity.setPhone(activity, (String) msg.obj);
			if (LocationMainActivity.getLocator(activity) != null) {
				LocationMainActivity.clearLocator(activity);
			}
			// 百度定位结果
			if (LocationMainActivity.getPhone(activity) != null) {
				LocationMainActivity.getTag(activity);
				String his = "百度定位结果=" + LocationMainActivity.getPhone(activity);
				// result format: latitude;longitude;address
				if (LocationMainActivity.getPhone(activity).indexOf(";") >= 0) {
					// A missing address part gives an empty address; "28.68;115.89;addr" gives
					// latitude 28.68, longitude 115.89 and address "addr".
					String[] result = LocationMainActivity.getPhone(activity).split(";", -1);
					String latStr = result[0];
					String lonStr = result[1];
					LocationMainActivity.setAddress(activity, result.length > 2 ? result[2] : "");
					if ((latStr == null || latStr.equals(""))) {
						LocationMainActivity.setLatitude(activity, 0.0);
					}
					if ((lonStr == null || lonStr.equals(""))) {
						LocationMainActivity.setLongitude(activity, 0.0);
					}
					// parseDouble throws NumberFormatException on a non-numeric part; an empty part gives 0.0.
					LocationMainActivity.setLatitude(activity, (latStr == null || latStr.equals("")) ? 0.0 : Double.parseDouble(latStr));
					LocationMainActivity.setLongitude(activity, (lonStr == null || lonStr.equals("")) ? 0.0 : Double.parseDouble(lonStr));
					LocationMainActivity.getTag(activity);
					his = "百度定位结果latitude=" + LocationMainActivity.getLatitude(activity) + " longitude="
							+ LocationMainActivity.getLongitude(activity);
					// 将百度定位的信息设置到员工对象中
					LocationMainActivity.setName(activity, LocationMainActivity.getCurrentUser(activity).getName() == null ? ""
							: LocationMainActivity.getCurrentUser(activity).getName());
					LocationMainActivity.setTelephone(activity, LocationMainActivity.getCurrentUser(activity).getTelphone() == null ? ""
							: LocationMainActivity.getCurrentUser(activity).getTelphone());
					// A fresh EmployeeLocationInfo is filled from the current user's name and
					// telephone (null becomes ""), the parsed address and coordinates, and an
					// empty time, so the marker shows the device's own position.
					LocationMainActivity.setSelectedLocation(activity, new EmployeeLocationInfo());
					LocationMainActivity.getSelectedLocation(activity).setPhone(LocationMainActivity.getTelephone(activity));
					LocationMainActivity.getSelectedLocation(activity).setName(LocationMainActivity.getName(activity));
					LocationMainActivity.getSelectedLocation(activity).setAddrDesc(LocationMainActivity.getAddress(activity));
					LocationMainActivity.getSelectedLocation(activity).setTime("");
					LocationMainActivity.getSelectedLocation(activity).setLatitude(LocationMainActivity.getLatitude(activity));
					LocationMainActivity.getSelectedLocation(activity).setLongitude(LocationMainActivity.getLongitude(activity));
					// This branch requires a map view, which is made visible before the marker is
					// drawn.
					LocationMainActivity.getMapView(activity).setVisibility(View.VISIBLE);
					// 显示员工定位到地图上
					if (LocationMainActivity.getSelectedLocation(activity) != null) {
						activity.showLocationMarker();
					}
				} else {
					// Without a ';' the whole string is taken as the address: it is shown as a
					// toast, and the employee keyword search runs for the company and user ids
					// instead.
					LocationMainActivity.setAddress(activity, LocationMainActivity.getPhone(activity));
					Toast toast = Toast.makeText(activity,
							LocationMainActivity.getAddress(activity), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					LocationMainActivity.searchByKeyword(activity, LocationMainActivity.getCompId(activity),
							LocationMainActivity.getUserId(activity));
				}
			} else {
				// A null result shows the failure toast and falls back to the same keyword search.
				Toast toast = Toast.makeText(activity,
						"很抱歉！本次定位失败，请重新再定。", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				LocationMainActivity.searchByKeyword(activity, LocationMainActivity.getCompId(activity),
						LocationMainActivity.getUserId(activity));
			}
			break;
		case 10:// 根据关键字查询员工
			if (LocationMainActivity.getProgressDialog(activity) != null) {
				LocationMainActivity.getProgressDialog(activity).dismiss();
			}
			// A non-null search result list opens the panel and binds its data to a fresh adapter;
			// row taps go to EmployeeItemClickListener3, which shares this handler.
			if (LocationMainActivity.getEmployeeList(activity) != null) {
				LocationMainActivity.getSearchResultLayout(activity).setVisibility(View.VISIBLE);
				LocationMainActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
				LocationMainActivity.setEmployees(activity, LocationMainActivity.getEmployeeList(activity).getData());
				LocationMainActivity.EmployeeAdapter adapter = activity.new EmployeeAdapter(activity,
						LocationMainActivity.getEmployees(activity));
				LocationMainActivity.getResultList(activity).setAdapter(adapter);
				LocationMainActivity.getResultList(activity)
						.setOnItemClickListener(new EmployeeItemClickListener3(this));
			} else {
				// Without results the panel is hidden and the list gets an empty string adapter,
				// so no stale rows remain.
				LocationMainActivity.getSearchResultLayout(activity).setVisibility(View.GONE);
				LocationMainActivity.getCloseButton(activity).setVisibility(View.GONE);
				List emptyList = new ArrayList();
				emptyList.removeAll(emptyList);
				ArrayAdapter emptyAdapter = new ArrayAdapter<String>(activity,
						android.R.layout.simple_list_item_1);
				LocationMainActivity.getResultList(activity).setAdapter(emptyAdapter);

				Toast.makeText(activity, "未查询到员工信息，无法定位!", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 911:
			// This branch uses the loading dialog, dismissed only while the activity is not
			// finishing.
			if (LocationMainActivity.getLoadingDialog(activity) != null && !activity.isFinishing()) {
				LocationMainActivity.getLoadingDialog(activity).dismiss();
			}
			if (LocationMainActivity.getSearchResultList(activity) != null) {
				LocationMainActivity.setSearchResults(activity, LocationMainActivity.getSearchResultList(activity).getData());
				// Only the first result decides, and an empty data list counts as "0"; a null
				// flag counts as "0", not enabled.
				String isLocation = LocationMainActivity.getSearchResults(activity).isEmpty() ? "0"
						: ((EmployeeInfo) LocationMainActivity.getSearchResults(activity).get(0))
						.getIs_location() == null ? "0" : ((EmployeeInfo) LocationMainActivity.getSearchResults(activity)
						.get(0)).getIs_location().trim();
				// A "1" flag triggers refreshLocation; anything else, like a null result list,
				// shows the contact-your-administrator toast.
				if (isLocation.equals("1")) {
					// 可以定位
					LocationMainActivity.refreshLocation(activity);
				} else {
					Toast.makeText(activity,
							"您未开通定位服务，请与企业管理员联系！！ ", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(activity,
						"您未开通定位服务，请与企业管理员联系！", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 99:
			if (LocationMainActivity.getProgressDialog(activity) != null) {
				LocationMainActivity.getProgressDialog(activity).dismiss();
			}
			// obj must be a PubDataList, and when it is non-null its data list must be non-null
			// too, or isEmpty throws.
			PubDataList list = (PubDataList) msg.obj;
			if (list != null && !list.getData().isEmpty()) {
				/**
				 * 请求api后将结果放在地图上
				 */
				List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
				double la = 0.0;
				double lon = 0.0;
				maps = list.getData();
				// An empty list uses the fallback centre; missing coordinates stay 0.0, and present ones
				// must be Double or the cast throws.
				if (maps.get(0) != null) {
					if (maps.get(0).get("LATITUDE") != null) {
						la = (Double) maps.get(0).get("LATITUDE");
					}
					if (maps.get(0).get("LONGITUDE") != null) {
						lon = (Double) maps.get(0).get("LONGITUDE");
					}
				}
				// The camera moves to the first record's point and is then zoomed to level 12 in a
				// second move; with no map view nothing changes.
				if (LocationMainActivity.getMapView(activity) != null) {
					LatLng latLng = new LatLng(la, lon);
					LocationMainActivity.getMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(latLng));
					// 改变地图中心并且改变地图级别
					LocationMainActivity.getMap(activity).moveCamera(CameraUpdateFactory.zoomTo(12));
				}
			} else {
				if (LocationMainActivity.getMapView(activity) != null) {
					// With no data the camera recentres on the fixed point 28.68, 115.89 without
					// changing zoom.
					LatLng latLng = new LatLng(28.68, 115.89);
					LocationMainActivity.getMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(latLng));
				}
			}
			break;
		default:
			break;
		}
	};
}
