/*
 * Dispatches messages by msg.arg1 on the thread whose looper the handler was created on, and
 * applies each result to the owning map activity. Depending on the case it moves the camera, adds
 * or rebuilds AMap markers, replaces the activity's locations array, shows the employee search
 * list, or shows toasts. Each case casts msg.obj to a different type, so a sender must pair arg1
 * with the matching payload. The locations array and the activity's markers list are shared state.
 * Both the location-fix case and the single-employee case rewrite the locations array so that the
 * newest entry sits in its last slot. The search-result case installs EmployeeItemClickListener2,
 * whose selection sets the current key and search params that the single-employee case reads.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.orderlier.entity.EmployeeInfo;
import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class EmployeeLocationHandler extends Handler{
	/**
	 * Owning activity; every case reads and writes its state through the activity's static
	 * accessors, passing this reference in.
	 */
	final LocationEmployeePositionOnMapActivity activity;
	public EmployeeLocationHandler(LocationEmployeePositionOnMapActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		Map map;
        MarkerOptions markerOption;
        Marker marker;
		// arg1 selects the case and values with no case are ignored; the type held in obj depends
		// on the case.
		switch(msg.arg1){	
			case 99: //Get base Location
				if(LocationEmployeePositionOnMapActivity.getProgressDialog(activity) != null){
					LocationEmployeePositionOnMapActivity.getProgressDialog(activity).dismiss();
				}
				// obj is a PubDataList; a null list or any code other than "00" falls through to
				// the fixed default centre below.
				PubDataList pd1 = (PubDataList)msg.obj;
				
				if(pd1 != null && "00".equals(pd1.getCode())) {
					List<Map<String,Object>> listMap = new ArrayList<Map<String,Object>>();
					listMap = pd1.getData();	
					double lat = 0.0;
					double lon = 0.0;
					// Only the first row is read. LATITUDE and LONGITUDE must be Double values
					// when present, and a missing key leaves that coordinate at 0.0, so a row with
					// neither key centres the camera at (0, 0).
					if(listMap.get(0)!=null){
						if(listMap.get(0).get("LATITUDE")==null){
							lat = 0.0;
						}else{lat = (Double)listMap.get(0).get("LATITUDE");}
				
						if(listMap.get(0).get("LONGITUDE")==null){
							lon = 0.0;
						}else{lon = (Double)listMap.get(0).get("LONGITUDE");}
					}
					// Camera moves are skipped when there is no map view; the zoom to level 12
					// happens only on this success path.
					if(LocationEmployeePositionOnMapActivity.getMapView(activity) != null){
						LatLng lastLocation = new LatLng(lat, lon);
						LocationEmployeePositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(lastLocation));
						LocationEmployeePositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.zoomTo(12));
					}
				} else {
					if(LocationEmployeePositionOnMapActivity.getMapView(activity) != null){
						// Fallback centre for a failed request; the zoom level is left as it was.
						LatLng lastLocation = new LatLng(28.68, 115.89);
						LocationEmployeePositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(lastLocation));
					}
				} 
				break;
			case 91://百度定位结果
				if(LocationEmployeePositionOnMapActivity.getLoadingDialog(activity)!= null) {
					LocationEmployeePositionOnMapActivity.getLoadingDialog(activity).dismiss();
				}
				// obj is the raw fix string. It is stored as the previous key before any parsing,
				// and every later step reads it back through getPreviousKey; null means the fix
				// failed.
				LocationEmployeePositionOnMapActivity.setPreviousKey(activity, (String)msg.obj);
				// Any existing location helper is reset before the result is used, on both the
				// success and the failure path.
				if(LocationEmployeePositionOnMapActivity.getLocationHelper(activity) != null) {
					LocationEmployeePositionOnMapActivity.resetLocationHelper(activity);
				}
				
				if(LocationEmployeePositionOnMapActivity.getPreviousKey(activity) != null) {
					LocationEmployeePositionOnMapActivity.getLogTag(activity);
					String logMsg = "百度定位结果="+LocationEmployeePositionOnMapActivity.getPreviousKey(activity);
					// A string containing ';' is treated as lat;lon;address. Without one, the
					// whole string is stored as city text and shown in a toast instead.
					if(LocationEmployeePositionOnMapActivity.getPreviousKey(activity).indexOf(";") >= 0) {
						// The -1 limit keeps trailing empty fields, so "28.1;115.2;" yields an
						// empty address instead of dropping it; the string still needs at least
						// two ';' for loc[2] to exist. An empty lat or lon becomes 0.0, and
						// non-numeric text makes parseDouble throw NumberFormatException.
						String[] loc = LocationEmployeePositionOnMapActivity.getPreviousKey(activity).split(";", -1);
						String lat = loc[0];
						String lon = loc[1];
						LocationEmployeePositionOnMapActivity.setAddressText(activity, loc[2]);
						if(lat == null || lat.equals("")){
							LocationEmployeePositionOnMapActivity.setLatitude(activity, 0.0);
						}else{
							LocationEmployeePositionOnMapActivity.setLatitude(activity, Double.parseDouble(lat));
						}
						if(lon == null || lon.equals("")){
							LocationEmployeePositionOnMapActivity.setLongitude(activity, 0.0);
						}else{
							LocationEmployeePositionOnMapActivity.setLongitude(activity, Double.parseDouble(lon));
						}
						LocationEmployeePositionOnMapActivity.getLogTag(activity);
						String logMsg1 = "百度定位结果"+"latitude="+LocationEmployeePositionOnMapActivity.getLatitude(activity)+" longitude="+LocationEmployeePositionOnMapActivity.getLongitude(activity); 
						LatLng lastLocation = null;
						// One timestamp is shared by the marker snippet and the selected location
						// record, so both show the same time.
						String dateTime = AppUtils.getCurrentTimeString();
						EmployeeLocationInfo[] ls = null;
						boolean amendLocation = false;
						// Merges the user's fix into activity.locations so that the user ends up
						// in the last slot. With no array, a one-slot array is made; if the user's
						// phone is already present, the array keeps its length; otherwise it grows
						// by one.
						if(activity.locations != null){
							// The scan runs over the whole array; amendLocation only records
							// whether any entry carries the user's phone.
							for(int i=0; i<activity.locations.length; i++){
								if(activity.locations[i].getPhone().equals(LocationEmployeePositionOnMapActivity.getUserPhone(activity))){
									amendLocation = true;
								}
							}
							if(amendLocation == true){
								ls = new EmployeeLocationInfo[activity.locations.length];
								// The user's marker is found by its title, which equals the
								// current user's name. It is rebuilt rather than moved: a new
								// draggable marker with the same title and icons, the new position
								// and the snippet address~~phone~~time. The old marker is removed
								// from the map and the new one is stored at the same index, so the
								// markers list stays in step with the map. If no title matches, no
								// marker changes, but the array is still rewritten.
								if(LocationEmployeePositionOnMapActivity.getMarkers(activity) != null && LocationEmployeePositionOnMapActivity.getMarkers(activity).size()>0){
									for(int i=0; i<LocationEmployeePositionOnMapActivity.getMarkers(activity).size(); i++){
										if(((Marker)LocationEmployeePositionOnMapActivity.getMarkers(activity).get(i)).getTitle().equals(LocationEmployeePositionOnMapActivity.getCurrentUser(activity).getName()) ){
											marker = (Marker)LocationEmployeePositionOnMapActivity.getMarkers(activity).get(i);
											markerOption = new MarkerOptions();
											lastLocation = new LatLng(LocationEmployeePositionOnMapActivity.getLatitude(activity), LocationEmployeePositionOnMapActivity.getLongitude(activity));
											String titleVar = marker.getTitle();
											String snippetVar = (LocationEmployeePositionOnMapActivity.getAddressText(activity)+"~~"+LocationEmployeePositionOnMapActivity.getUserPhone(activity)+"~~"+dateTime);
											markerOption.position(lastLocation);
											markerOption.title(titleVar).snippet(snippetVar);
											markerOption.draggable(true);
											markerOption.icons(marker.getIcons());
											((Marker)LocationEmployeePositionOnMapActivity.getMarkers(activity).get(i)).remove();
											marker = LocationEmployeePositionOnMapActivity.getAMap(activity).addMarker(markerOption);
											LocationEmployeePositionOnMapActivity.getMarkers(activity).set(i, marker);
											LocationEmployeePositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(lastLocation));
											break;
										}
									}
								}
							}else{
								// The user is not yet in the array, so it gets one extra slot and
								// a new marker whose icon bitmap AppUtils.createMarkerBitmap draws
								// from the user's name.
								ls = new EmployeeLocationInfo[activity.locations.length+1];
								markerOption = new MarkerOptions();
								lastLocation = new LatLng(LocationEmployeePositionOnMapActivity.getLatitude(activity), LocationEmployeePositionOnMapActivity.getLongitude(activity));
								String snippet = (LocationEmployeePositionOnMapActivity.getAddressText(activity)+"~~"+LocationEmployeePositionOnMapActivity.getUserPhone(activity)+"~~"+dateTime);
								markerOption.position(lastLocation);
								markerOption.title(LocationEmployeePositionOnMapActivity.getCurrentUser(activity).getName()).snippet(snippet);
								markerOption.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.createMarkerBitmap(LocationEmployeePositionOnMapActivity.getCurrentUser(activity).getName(), activity)));
								marker = LocationEmployeePositionOnMapActivity.getAMap(activity).addMarker(markerOption);
								LocationEmployeePositionOnMapActivity.getMarkers(activity).add(marker);
								LocationEmployeePositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(lastLocation));
							}
							// Every other employee's entry is copied in order, leaving the last
							// slot for the user.
							int n = 0;
							// Example: locations [A, U, B], where U has the user's phone, gives ls
							// [A, B, _]; locations [A, B] gives ls [A, B, _]. The empty last slot
							// is then filled below.
							for(int i=0; i<activity.locations.length; i++){
								if(!activity.locations[i].getPhone().equals(LocationEmployeePositionOnMapActivity.getUserPhone(activity))){
									ls[n++] = activity.locations[i];
								}
							}
						}else{
							// With no earlier array, the user becomes the only entry and gets a
							// fresh marker.
							ls = new EmployeeLocationInfo[1];
							markerOption = new MarkerOptions();
							lastLocation = new LatLng(LocationEmployeePositionOnMapActivity.getLatitude(activity), LocationEmployeePositionOnMapActivity.getLongitude(activity));
							String snippet = (LocationEmployeePositionOnMapActivity.getAddressText(activity)+"~~"+LocationEmployeePositionOnMapActivity.getUserPhone(activity)+"~~"+dateTime);
							markerOption.position(lastLocation);
							markerOption.title(LocationEmployeePositionOnMapActivity.getCurrentUser(activity).getName()).snippet(snippet);
							markerOption.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.createMarkerBitmap(LocationEmployeePositionOnMapActivity.getCurrentUser(activity).getName(), activity)));
							marker = LocationEmployeePositionOnMapActivity.getAMap(activity).addMarker(markerOption);
							LocationEmployeePositionOnMapActivity.getMarkers(activity).add(marker);
							LocationEmployeePositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(lastLocation));
						}
						// The selected location is replaced by a new record for the current user,
						// built from the parsed fix. That record fills the last slot, and the new
						// array replaces activity.locations.
						LocationEmployeePositionOnMapActivity.setSelectedLocation(activity, new EmployeeLocationInfo());
						LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).setPhone(LocationEmployeePositionOnMapActivity.getUserPhone(activity));
						LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).setName(LocationEmployeePositionOnMapActivity.getUserName(activity));
						LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).setAddrDesc(LocationEmployeePositionOnMapActivity.getAddressText(activity));
						LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).setTime(dateTime);
						LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).setLatitude(LocationEmployeePositionOnMapActivity.getLatitude(activity));
						LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).setLongitude(LocationEmployeePositionOnMapActivity.getLongitude(activity));
						ls[ls.length-1] = LocationEmployeePositionOnMapActivity.getSelectedLocation(activity);
						activity.locations = ls;
						LocationEmployeePositionOnMapActivity.getMapView(activity).setVisibility(View.VISIBLE);
					} else {
						// Text without ';' is stored as city text and shown as a centred toast;
						// locations and markers stay unchanged.
						LocationEmployeePositionOnMapActivity.setCityText(activity, LocationEmployeePositionOnMapActivity.getPreviousKey(activity));
						Toast toast = Toast.makeText(activity, LocationEmployeePositionOnMapActivity.getCityText(activity), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					// A null fix string shows a failure toast and reloads the employee list for
					// the stored company and user ids.
					Toast toast = Toast.makeText(activity, "很抱歉！本次定位失败，请重新再定。", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					LocationEmployeePositionOnMapActivity.loadEmployees(activity, LocationEmployeePositionOnMapActivity.getCompId(activity), LocationEmployeePositionOnMapActivity.getUserId(activity));
			    }
				break;
			case 5:
				// obj is a batch of maps, each holding a MarkerOptions under "marker". Each is
				// added to the map and appended to the markers list, and the camera centres on the
				// last one added; an empty batch adds nothing and leaves the camera where it is.
				List<Map<String, MarkerOptions>> lm = (List<Map<String, MarkerOptions>>)msg.obj;
				for( int i=0; i<lm.size();i++){
					map = lm.get(i);
					markerOption = (MarkerOptions)map.get("marker");
					marker = LocationEmployeePositionOnMapActivity.getAMap(activity).addMarker(markerOption);
					LocationEmployeePositionOnMapActivity.getMarkers(activity).add(marker);
					if(i == lm.size() - 1){
						 LatLng last = marker.getPosition();
						 LocationEmployeePositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(last));
					}
				}
				// The progress dialog is dismissed only once the page index equals the number of
				// locations; until then reloadLocations is called again. activity.locations must
				// be non-null here.
				if(LocationEmployeePositionOnMapActivity.getPageIndex(activity) == activity.locations.length){
					if(LocationEmployeePositionOnMapActivity.getProgressDialog(activity) != null){
						LocationEmployeePositionOnMapActivity.getProgressDialog(activity).dismiss();
					}
				}else{
					LocationEmployeePositionOnMapActivity.reloadLocations(activity);
				}
				break;
			case 2:
				// obj replaces activity.locations outright; a null array means nobody has
				// positions to show.
				activity.locations = (EmployeeLocationInfo[])msg.obj;
				if(activity.locations != null){
					// Selected names are expected to end with a separator: "A|B|" becomes "A,B,",
					// and cutting the last character gives "A,B", which is shown with the suffix.
					// The length taken from the unreplaced string still fits, because '|' and ','
					// are both one character.
					if(LocationEmployeePositionOnMapActivity.getSelectedNames(activity) != null && !"".equals(LocationEmployeePositionOnMapActivity.getSelectedNames(activity))&& LocationEmployeePositionOnMapActivity.getSelectedNames(activity).length()>0){
						String name = LocationEmployeePositionOnMapActivity.getSelectedNames(activity).replace("|", ",");
						name = name.substring(0, LocationEmployeePositionOnMapActivity.getSelectedNames(activity).length()-1);
						name = name + "今天无位置信息";
						Toast toast = Toast.makeText(activity.getApplicationContext(), name, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					// Markers are drawn for the whole new array.
					LocationEmployeePositionOnMapActivity.showMarkers(activity, activity.locations);
				}else{
					if(LocationEmployeePositionOnMapActivity.getProgressDialog(activity) != null){
						LocationEmployeePositionOnMapActivity.getProgressDialog(activity).dismiss();
					}
					// With no positions, the progress dialog is closed and the employee list is
					// loaded again before the toast appears.
					LocationEmployeePositionOnMapActivity.loadEmployees(activity, LocationEmployeePositionOnMapActivity.getCompId(activity), LocationEmployeePositionOnMapActivity.getUserId(activity));
					Toast toast = Toast.makeText(activity.getApplicationContext(), "所选人员今天无位置信息 ", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 0:
				if(LocationEmployeePositionOnMapActivity.getProgressDialog(activity) != null){
					LocationEmployeePositionOnMapActivity.getProgressDialog(activity).dismiss();
				}
				
				// obj is a single employee's location; null shows a toast and leaves locations and
				// markers untouched.
				LocationEmployeePositionOnMapActivity.setSelectedLocation(activity, null);
				LocationEmployeePositionOnMapActivity.setSelectedLocation(activity, (EmployeeLocationInfo)msg.obj);
				if(LocationEmployeePositionOnMapActivity.getSelectedLocation(activity) != null){
					EmployeeLocationInfo[] ls = null;
					// This is the same merge as the location-fix case, keyed by the current key
					// (the phone set by EmployeeItemClickListener2) instead of the user's phone.
					// The marker is found by the search params (the name it set). The title,
					// snippet and position all come from the received record.
					if(activity.locations != null){
						boolean amendLocation = false;
						for(int i=0; i<activity.locations.length; i++){
							if(activity.locations[i].getPhone().equals(LocationEmployeePositionOnMapActivity.getCurrentKey(activity))){
								amendLocation = true;
							}
						}
						// The employee is already in the array, so it keeps its length, and the
						// marker at the matching index is rebuilt with its title and icons kept.
						if(amendLocation == true){
							ls = new EmployeeLocationInfo[activity.locations.length];
							if(LocationEmployeePositionOnMapActivity.getMarkers(activity) != null && LocationEmployeePositionOnMapActivity.getMarkers(activity).size()>0){
								for(int i=0; i<LocationEmployeePositionOnMapActivity.getMarkers(activity).size(); i++){
									if(((Marker)LocationEmployeePositionOnMapActivity.getMarkers(activity).get(i)).getTitle().equals(LocationEmployeePositionOnMapActivity.getSearchParams(activity)) ){
										marker = (Marker)LocationEmployeePositionOnMapActivity.getMarkers(activity).get(i);
										markerOption = new MarkerOptions();
										LatLng lastLocation = new LatLng(LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getLatitude(), LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getLongitude());
										String titleVar = marker.getTitle();
										String snippetVar = (LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getAddrDesc()+"~~"+LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getPhone()+"~~"+LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getTime());
										markerOption.position(lastLocation);
										markerOption.title(titleVar).snippet(snippetVar);
										markerOption.draggable(true);
										markerOption.icons(marker.getIcons());
										((Marker)LocationEmployeePositionOnMapActivity.getMarkers(activity).get(i)).remove();
										marker = LocationEmployeePositionOnMapActivity.getAMap(activity).addMarker(markerOption);
										LocationEmployeePositionOnMapActivity.getMarkers(activity).set(i, marker);
										LocationEmployeePositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(lastLocation));
										break;
									}
								}
							}
						}else{
							// The employee is new, so the array gets one extra slot and a marker
							// with an icon drawn from the employee's name.
							ls = new EmployeeLocationInfo[activity.locations.length+1];
							markerOption = new MarkerOptions();
							LatLng lastLocation = new LatLng(LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getLatitude(), LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getLongitude());
							String snippet = (LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getAddrDesc()+"~~"+LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getPhone()+"~~"+LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getTime());
							markerOption.position(lastLocation);
							markerOption.title(LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getName()).snippet(snippet);
							markerOption.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.createMarkerBitmap(LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getName(), activity)));
							marker = LocationEmployeePositionOnMapActivity.getAMap(activity).addMarker(markerOption);
							LocationEmployeePositionOnMapActivity.getMarkers(activity).add(marker);
							LocationEmployeePositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(lastLocation));
						}

						// Every entry whose phone differs from the current key is copied in order,
						// leaving the last slot for the received location.
						int n = 0;
						for(int i=0; i<activity.locations.length; i++){
							if(!activity.locations[i].getPhone().equals(LocationEmployeePositionOnMapActivity.getCurrentKey(activity))){
								ls[n++] = activity.locations[i];
							}
						}
					}else{
						// With no earlier array, the received location becomes the only entry.
						ls = new EmployeeLocationInfo[1];
						markerOption = new MarkerOptions();
						LatLng lastLocation = new LatLng(LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getLatitude(), LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getLongitude());
						String snippet = (LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getAddrDesc()+"~~"+LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getPhone()+"~~"+LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getTime());
						markerOption.position(lastLocation);
						markerOption.title(LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getName()).snippet(snippet);
						markerOption.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.createMarkerBitmap(LocationEmployeePositionOnMapActivity.getSelectedLocation(activity).getName(), activity)));
						marker = LocationEmployeePositionOnMapActivity.getAMap(activity).addMarker(markerOption);
						LocationEmployeePositionOnMapActivity.getMarkers(activity).add(marker);
						LocationEmployeePositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(lastLocation));
					}
					// The received location always lands in the last slot of the new array.
					ls[ls.length-1] = LocationEmployeePositionOnMapActivity.getSelectedLocation(activity);
					activity.locations = ls;
					LocationEmployeePositionOnMapActivity.getMapView(activity).setVisibility(View.VISIBLE);
				}else{
					Toast toast = Toast.makeText(activity, "没有定位到人员位置 ", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 10:
				if(LocationEmployeePositionOnMapActivity.getProgressDialog(activity)!= null) {
					LocationEmployeePositionOnMapActivity.getProgressDialog(activity).dismiss();
				}
					
				// A non-null search result opens the result panel, stores its data as the employee
				// infos and binds them to the list. EmployeeItemClickListener2 reads the same
				// infos by row position, so the list and the adapter must keep the same order.
				if(LocationEmployeePositionOnMapActivity.getEmployeeInfoList(activity) != null) {
					LocationEmployeePositionOnMapActivity.getSearchResultLayout(activity).setVisibility(View.VISIBLE);
					LocationEmployeePositionOnMapActivity.getCloseButton(activity).setVisibility(View.VISIBLE);
					LocationEmployeePositionOnMapActivity.setEmployeeInfos(activity, LocationEmployeePositionOnMapActivity.getEmployeeInfoList(activity).getData());
					LocationEmployeePositionOnMapActivity.EmployeeListAdapter adapter = activity.new EmployeeListAdapter(activity, LocationEmployeePositionOnMapActivity.getEmployeeInfos(activity));
					LocationEmployeePositionOnMapActivity.getResultListView(activity).setAdapter(adapter);
					LocationEmployeePositionOnMapActivity.getResultListView(activity).setOnItemClickListener(new EmployeeItemClickListener2(this));
				} else {
					// With no results, the panel is hidden, and an empty ArrayAdapter replaces any
					// earlier adapter so that stale rows disappear.
					LocationEmployeePositionOnMapActivity.getSearchResultLayout(activity).setVisibility(View.GONE);
					LocationEmployeePositionOnMapActivity.getCloseButton(activity).setVisibility(View.GONE);
					List<String> lstArea = new ArrayList<String>();
					lstArea.removeAll(lstArea);
					ArrayAdapter adapter = new ArrayAdapter<EmployeeInfo>(activity.getApplicationContext(), android.R.layout.simple_list_item_1);
					LocationEmployeePositionOnMapActivity.getResultListView(activity).setAdapter(adapter);
					Toast.makeText(activity.getApplicationContext(), "未查询到员工信息，无法定位!", Toast.LENGTH_SHORT).show();
			    }
				break;
			case 1:
				if(LocationEmployeePositionOnMapActivity.getProgressDialog(activity) != null){
					LocationEmployeePositionOnMapActivity.getProgressDialog(activity).dismiss();
				}
				// pd and its data map are used before the code is checked, so both must be
				// non-null even on failure.
				PubData pd = (PubData)msg.obj;
				String code = pd.getCode();
				Map<String,Object> resultData = pd.getData();
				String flag = (String) resultData.get("flag");
				// With code "00", flag "1" searches for the last query (the id stored by
				// EmployeeItemClickListener2) and flag "0" shows a refusal toast; any other flag
				// does nothing. Any other code shows a connection-error toast.
				if("00".equals(code)) {
					//取得定位返回的结果
					if("1".equals(flag)) {
						    activity.searchEmployee(LocationEmployeePositionOnMapActivity.getLastQuery(activity));
					} else if("0".equals(flag)) {
						Toast toast = Toast.makeText(activity, "非工作时间不能定位 ", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					Toast toast = Toast.makeText(activity, "网络连接异常 ", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} 
				break;
		}
	}

}
