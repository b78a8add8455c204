/*
 * Receives the results that the fragment's worker threads post and switches on arg1 to pick the
 * step. The codes are: 0 an employee's location, 1 the location permission check, 10 the employee
 * search list, 91 a device location fix, 99 the company map centre and 911 the user's own location
 * permission. Each case first dismisses its dialog, then writes the result into fragment fields
 * and updates the map, the list or a toast. handleMessage runs on this Handler's Looper thread, so
 * these view changes happen there rather than on the worker threads.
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
import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LocationResultHandler extends Handler {
        /**
         * The fragment whose fields the threads fill and whose views each case updates.
         */
        final LocationMainFragment fragment;

        LocationResultHandler (LocationMainFragment fragment) {
            this.fragment = fragment;
        }

        @Override  
        public final void handleMessage(Message message) {  

            switch (message.arg1) {  

            // 员工位置查询结果
            case 0:
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }

                // Clearing first leaves selectedLocation null when the message carries no
                // location.
                fragment.selectedLocation = null;
                // obj is the EmployeeLocationInfo sent by LocationHistoryLoadThread; null means no
                // location was found.
                fragment.selectedLocation = (EmployeeLocationInfo) message.obj;

                if (fragment.selectedLocation != null) {
                    fragment.showLocationMarker();

                } else {
                    Toast toast = Toast.makeText(fragment.getActivity(), "没有定位到人员位置 ", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            	break; 

            //定位时，根据用户处于非工作时间/未开通定位状态不可定位
            case 1:
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }

                PubData pubData = (PubData) message.obj;

                // Any code other than "00", including a null code, is reported as a network error
                // and ends the case.
                if (!"00".equals(pubData.getCode())) {
                	
                    if (fragment.mapView != null) {
                        fragment.mapView.invalidate();
                    }
                    
                    Toast toast = Toast.makeText(fragment.getActivity(), "网络连接异常 ", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                }              

                String isClientPermitted = (String) pubData.getData().get("flag");
                
                // A flag of "1" goes on to search for the selected employee; a flag other than "1"
                // or "0" does nothing.
                if ("1".equals(isClientPermitted)) {
                    fragment.searchEmployees(fragment.selectedName);
                    
                } else if ("0".equals(isClientPermitted)) {
                    Toast toast = Toast.makeText(fragment.getActivity(), "非工作时间不能定位 ", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    break;
                }
            	break;

            // 员工列表查询结果
            case 10:
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }

                // allEmployees is filled by EmployeeListLoadThread and stays null when its first
                // page came back null.
                if (fragment.allEmployees != null) {
                    fragment.searchResultLayout.setVisibility(View.VISIBLE);
                    fragment.closeButton.setVisibility(View.VISIBLE);
                    fragment.employees = fragment.allEmployees.getData();

                    LocationMainFragment.EmployeeListAdapter adapter = fragment.new EmployeeListAdapter(
                            fragment.getActivity(), fragment.employees);
                    fragment.employeeListView.setAdapter(adapter);
                    // Each rebuild attaches a fresh EmployeeItemClickListener, which reads rows
                    // from fragment.employees by position.
                    fragment.employeeListView.setOnItemClickListener(new EmployeeItemClickListener(this));   

                } else {
                    fragment.searchResultLayout.setVisibility(View.GONE);
                    fragment.closeButton.setVisibility(View.GONE);

                	List<String> list = new ArrayList<String>();
                    list.removeAll(list);
                    // An empty adapter clears any rows left from an earlier search.
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(fragment.employeeListView.getContext(),
                                                        android.R.layout.simple_list_item_1);
                    fragment.employeeListView.setAdapter(arrayAdapter);

                    // The toast is shown only while the fragment is attached, because getActivity
                    // gives no context otherwise.
                    if (fragment.isAdded())
                        Toast.makeText(fragment.getActivity(), "未查询到员工信息，无法定位!", Toast.LENGTH_SHORT).show();
                }
            	break; 

            //定位时，百度地图返回定位结果流程处理
            case 91:
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }

                // obj is either a "lat;lng;address" string from the device fix, text without ';',
                // or null when the fix failed.
                fragment.lastQuery = (String) message.obj;

                if (fragment.locator != null) {
                    LocationMainFragment.clearLocator(fragment);
                }

                if (fragment.lastQuery != null) {

                    if (fragment.lastQuery.indexOf(";") >= 0) {

                        // "30.5;114.3;desc" gives latitude 30.5, longitude 114.3 and lastLocation
                        // "desc". A missing address part gives an empty lastLocation, and a
                        // non-numeric coordinate throws NumberFormatException.
                        String[] loc = fragment.lastQuery.split(";", -1);

                        // The ';' check guarantees at least two fields, so loc[1] exists. Limit -1
                        // keeps empty trailing fields, so "30.5;" yields an empty lng and a
                        // longitude of 0.
                        String lat = loc[0];
                        String lng = loc[1];
                        fragment.lastLocation = loc.length > 2 ? loc[2] : "";

                        if (lat == null || lat.equals("")) {
                            fragment.latitude = 0;
                        } else {
                            fragment.latitude = Double.parseDouble(lat);
                        }

                        if (lng == null || lng.equals("")) {
                            fragment.longitude = 0;
                        } else {
                            fragment.longitude = Double.parseDouble(lng);
                        }

                        // The fix belongs to the signed-in user, so the marker uses currentUser's
                        // name and phone, with null replaced by "", and an empty time.
                        fragment.userName = (fragment.currentUser.getName() == null ? ""
                                : fragment.currentUser.getName());
                        fragment.userPhone = (fragment.currentUser.getTelphone() == null ? ""
                                : fragment.currentUser.getTelphone());
                            
                        fragment.selectedLocation = new EmployeeLocationInfo();
                        fragment.selectedLocation.setPhone(fragment.userPhone);
                        fragment.selectedLocation.setName(fragment.userName);
                        fragment.selectedLocation.setAddrDesc(fragment.lastLocation);
                        fragment.selectedLocation.setTime("");
                        fragment.selectedLocation.setLatitude(fragment.latitude);
                        fragment.selectedLocation.setLongitude(fragment.longitude);

                        fragment.mapView.setVisibility(View.VISIBLE);

                        if (fragment.selectedLocation != null) {
                            fragment.showLocationMarker();
                        }        
                        
                    } else {
                        // Text without ';' is shown as a toast and kept in lastPhone, and the
                        // user's location is then loaded from the server instead.
                        fragment.lastPhone = fragment.lastQuery;
                        Toast toast = Toast.makeText(fragment.getActivity(), fragment.lastPhone, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        LocationMainFragment.loadEmployeeLocation(fragment, fragment.compId, fragment.userId);
                	}

                } else {
                    Toast toast = Toast.makeText(fragment.getActivity(), "很抱歉！本次定位失败，请重新再定。", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show(); 
                    // After a failed fix, the same server lookup by compId and userId runs.
                    LocationMainFragment.loadEmployeeLocation(fragment, fragment.compId, fragment.userId);
                }
            	break; 

            // 按企业地图设置移动地图中心
            case 99:
                if (fragment.progressDialog != null) {
                    fragment.progressDialog.dismiss();
                }

                // obj is the PubDataList from CompanyStatisticsThread.
                PubDataList pubDataList = (PubDataList) message.obj;
                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

                double userLatitude = 0;
                double userLongitude = 0;

                if (pubDataList != null) {
                    list = pubDataList.getData();

                    if (list.get(0) != null) {
                        // Only the first record is read. LATITUDE and LONGITUDE must be Double
                        // objects for the casts to hold, and a missing value becomes 0.
                        userLatitude = (list.get(0).get("LATITUDE") == null ? 0 : ((Double) list.get(0)
                                                                                               .get("LATITUDE"))
                                                                                               .doubleValue());
                        userLongitude = (list.get(0).get("LONGITUDE") == null ? 0 : (Double) list.get(0)
                                                                                                 .get("LONGITUDE"));
                    }

                    // Without a mapView the coordinates are read but the camera stays where it is.
                    if (fragment.mapView != null) {
                        LatLng latlng = new LatLng(userLatitude, userLongitude);
                        // The camera is centred first and then zoomed to level 12 in a separate
                        // update.
                        fragment.map.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                        fragment.map.moveCamera(CameraUpdateFactory.zoomTo(12));
                    }					

                } else {
                    if (fragment.mapView != null) {
                        // With no data, the camera moves to a fixed fallback point and keeps its
                        // current zoom.
                        LatLng latlng = new LatLng(28.68, 115.89);
                        fragment.map.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                    }
                }
            	break; 

            //定位时，根据用户的企业号及员工号userId，判断客户端是否开通定位功能
            case 911:
                if (fragment.searchDialog != null && !fragment.getActivity().isFinishing()) {
                    fragment.searchDialog.dismiss();
                }	

                if (fragment.searchResults != null) {
                    fragment.searchList = fragment.searchResults.getData();

                    // Only the first search result is checked; a missing is_location counts as
                    // "0".
                    String is_location = (fragment.searchList.get(0).getIs_location() == null ? "0" : 
                                          fragment.searchList.get(0).getIs_location().trim());

                    if (is_location.equals("1")) {
                    	LocationMainFragment.refreshMyLocation(fragment);
                    	
                    } else {
                        Toast.makeText(fragment.getActivity(), "您未开通定位服务，请与企业管理员联系！！ ",
                                Toast.LENGTH_SHORT).show();
                    }
                    
                } else {
                    Toast.makeText(fragment.getActivity(), "您未开通定位服务，请与企业管理员联系！", Toast.LENGTH_SHORT)
                         .show();
                }
            	break;

            default:
                // Unknown codes are ignored.
                break;
        }        

    }    

}
