/*
 * On a selection, centres the map on the chosen searchResults row and re-adds that row's marker.
 * The row's coordinates, address and time come straight from searchResults, with 0 or fixed text
 * as defaults. The matching marker is replaced by a new one copied from it, then every on-screen
 * marker's info window is hidden.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionOnMapActivity;

import java.util.List;

/**
 *  更新列表页面时选中项就设置为当前选中的marker点
 */
public final class SelectedMarkerHandler implements AdapterView.OnItemSelectedListener {
	final LocationEmployeeHistoryPositionOnMapActivity activity;

	public SelectedMarkerHandler(LocationEmployeeHistoryPositionOnMapActivity locationEmployeeHistoryPositionOnMapActivity) {
		super();
		this.activity = locationEmployeeHistoryPositionOnMapActivity;
	}

	/**
	 * The position indexes searchResults directly, so the adapter's rows must line up one-to-one
	 * with that list.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbb");
		double latitude = activity.searchResults.get(position).get("latitude") == null ? 0
				: (Double) activity.searchResults.get(position).get("latitude");
		double longitude = activity.searchResults.get(position).get("longitude") == null ? 0
				: (Double) activity.searchResults.get(position).get("longitude");
		// The row's address and time stay here: the activity's fields of those names are MarkerLoader's,
		// whose thread may still be building markers from them while the gallery selects.
		String addr = activity.searchResults.get(position).get("addr") == null ? "未找到地点名称" : activity.searchResults
				.get(position).get("addr").toString();
		String time = activity.searchResults.get(position).get("time") == null ? "未找到地址" : activity.searchResults
				.get(position).get("time").toString();
		
		LatLng start = new LatLng(latitude, longitude);

		// A row lacking coordinates moves the camera to (0, 0).
		LocationEmployeeHistoryPositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(start)); // 移动到点击位置
		
		
		
		System.out.println("amap>>>>>>>>>>>>>>>>>>" + LocationEmployeeHistoryPositionOnMapActivity.getAMap(activity));
		System.out.println("list>>>>>>>>>>>>>>>>>>" + LocationEmployeeHistoryPositionOnMapActivity.getMarkers(activity));
		System.out.println("list.length>>>>>>>>>>>" + LocationEmployeeHistoryPositionOnMapActivity.getMarkers(activity).size());
		if (LocationEmployeeHistoryPositionOnMapActivity.getMarkers(activity)!=null&&LocationEmployeeHistoryPositionOnMapActivity.getMarkers(activity).size() > 0) {	
			//修改选中的图标
			//  找当前选中的标注
			for(int k=0;k< LocationEmployeeHistoryPositionOnMapActivity.getMarkers(activity).size();k++){
			  // Markers are matched by their snippet "address~~time", the format MarkerLoader
			  // builds, with this row's values. Only the first match is changed.
			  if(LocationEmployeeHistoryPositionOnMapActivity.getMarkers(activity).get(k).getSnippet().equals(addr+"~~"+time)){
				// 把原来的图标删除，再新建个图标  
				  Marker add_one=LocationEmployeeHistoryPositionOnMapActivity.getMarkers(activity).get(k);
				  // The new options copy the old marker's position, title, snippet and icon list,
				  // and stay draggable like MarkerLoader's markers.
				  MarkerOptions option =new MarkerOptions();
				  option.position(add_one.getPosition()) ;
				  option.title(add_one.getTitle()).snippet(add_one.getSnippet());
				  option.draggable(true);
				  option.icons(add_one.getIcons());
				  // The old marker leaves the map before its slot in the activity's list is
				  // overwritten with the newly added one, so the list stays index-aligned and
				  // holds no removed marker.
				  LocationEmployeeHistoryPositionOnMapActivity.getMarkers(activity).get(k).remove();
				  LocationEmployeeHistoryPositionOnMapActivity.getMarkers(activity).set(k, LocationEmployeeHistoryPositionOnMapActivity.getAMap(activity).addMarker(option));
				  break;
			  }
			}
		}
		// Closes the info windows of the markers currently on screen.
		List<Marker> markerList= LocationEmployeeHistoryPositionOnMapActivity.getAMap(activity).getMapScreenMarkers();
		if(markerList!=null&&markerList.size()>0){
			for(int i=0;i< markerList.size();i++){
				markerList.get(i).hideInfoWindow();
			}
		}
	}

	/**
	 * Clearing the selection leaves the map and markers unchanged.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
