/*
 * Handler that applies background results to the map screen on its looper thread, choosing the
 * work by msg.arg1. Tag 4 carries a track array and either starts loading the trace or reports
 * that no track was found. Tag 5 carries a batch of marker options, draws them, and then either
 * closes the progress dialog or asks for the next batch. Tag 6 shows the results list, tags 0 to 2
 * only close the progress dialog, and any other arg1 value does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionOnMapActivity;

import java.util.List;
import java.util.Map;

public final class MapMessageHandler extends Handler{
	final LocationEmployeeHistoryPositionOnMapActivity activity;

	public MapMessageHandler(LocationEmployeeHistoryPositionOnMapActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg){
		switch(msg.arg1){
		case 4:{
			
			//从线程中取出线路信息数据
			LocationEmployeeHistoryPositionOnMapActivity.setEmployeeLocations(activity, (EmployeeLocationInfo[])msg.obj);
			//从服务器端获取人员的消息信息
			if(LocationEmployeeHistoryPositionOnMapActivity.getEmployeeLocations(activity)!=null){
				// A non-null array hands control to the activity's trace loading, and the progress
				// dialog stays open at this point.
				LocationEmployeeHistoryPositionOnMapActivity.startLoadingTrace(activity);
	    	}else{
	    		//关闭正在请求数据对话框
	        	if(LocationEmployeeHistoryPositionOnMapActivity.getProgressDialog(activity)!=null){
	        		LocationEmployeeHistoryPositionOnMapActivity.getProgressDialog(activity).dismiss();
	    	    }
	    		String start_time="";
	    		String end_time="";
	        	// Start and end times are read as at least 12 characters in "yyyyMMddHHmm" form
	        	// and rebuilt as "yyyy-MM-dd HH:mm"; a null or shorter value leaves the string
	        	// empty.
	        	if(LocationEmployeeHistoryPositionOnMapActivity.getStartTime(activity)!=null&&LocationEmployeeHistoryPositionOnMapActivity.getStartTime(activity).length()>=12){
	        	 start_time=LocationEmployeeHistoryPositionOnMapActivity.getStartTime(activity).substring(0, 4)+"-"+LocationEmployeeHistoryPositionOnMapActivity.getStartTime(activity).substring(4, 6)+"-"+LocationEmployeeHistoryPositionOnMapActivity.getStartTime(activity).substring(6, 8)+" "+LocationEmployeeHistoryPositionOnMapActivity.getStartTime(activity).substring(8, 10)+":"+LocationEmployeeHistoryPositionOnMapActivity.getStartTime(activity).substring(10, 12);
	        	}
	        	if(LocationEmployeeHistoryPositionOnMapActivity.getEndTime(activity)!=null&&LocationEmployeeHistoryPositionOnMapActivity.getEndTime(activity).length()>=12){
	        	 end_time=LocationEmployeeHistoryPositionOnMapActivity.getEndTime(activity).substring(0, 4)+"-"+LocationEmployeeHistoryPositionOnMapActivity.getEndTime(activity).substring(4, 6)+"-"+LocationEmployeeHistoryPositionOnMapActivity.getEndTime(activity).substring(6, 8)+" "+LocationEmployeeHistoryPositionOnMapActivity.getEndTime(activity).substring(8, 10)+":"+LocationEmployeeHistoryPositionOnMapActivity.getEndTime(activity).substring(10, 12);
	        	}
	        	String tip="";
	        	// If either time is empty the toast is the generic no-track text, and otherwise it
	        	// names the range from start to end.
	        	if("".equals(start_time)||"".equals(end_time))
	        	{
	        		tip="没有搜索到人员历史轨迹信息";
	        	}else if(!"".equals(start_time)||!"".equals(end_time)){
	        		tip="没有搜索到人员("+"在"+start_time+"至"+end_time+")的历史轨迹信息";
	        	}
	        	Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
	        	// Drops any earlier result list when no track was found.
	        	activity.searchResults=null;
	    	}
			break;
		}
		case 5:{
			// Unchecked cast: each map in the list must hold a MarkerOptions under the key
			// "marker".
			List<Map<String, Object>>list=(List<Map<String, Object>>) msg.obj;
			//打点所有的标记
			for(int i=0;i<list.size();i++){
			MarkerOptions options = (MarkerOptions) list.get(i).get("marker");
			  Marker markers=LocationEmployeeHistoryPositionOnMapActivity.getAMap(activity).addMarker(options);
			  // Each added marker is also recorded in the activity's marker list.
			  LocationEmployeeHistoryPositionOnMapActivity.getMarkers(activity).add(markers);
			  // While the page index is at most 10, the camera moves to the first marker of each
			  // batch; from index 11 on, the view is left where it is.
			  if(LocationEmployeeHistoryPositionOnMapActivity.getPageIndex(activity)<=10){
				  if(i==0){
					  LocationEmployeeHistoryPositionOnMapActivity.getAMap(activity).moveCamera(CameraUpdateFactory.changeLatLng(markers.getPosition()));//定位到起始点
				  }
				 
			  }
			}
			// searchResults must already be set, as TrackBuildThread does, before a tag-5 message
			// arrives. When the page index equals its size the dialog closes, and any other value
			// calls refreshMarkers for another batch.
			if(LocationEmployeeHistoryPositionOnMapActivity.getPageIndex(activity)==activity.searchResults.size()){
				  if(LocationEmployeeHistoryPositionOnMapActivity.getProgressDialog(activity)!=null){
		        			LocationEmployeeHistoryPositionOnMapActivity.getProgressDialog(activity).dismiss();
		  			  }
	  			}else{
	  				LocationEmployeeHistoryPositionOnMapActivity.refreshMarkers(activity);
	  			}
			break;
		}
		case 6:{
			//将汇总列表信息倒叙输出
			activity.showResults();
			break;
		}
		case 0:{
			//关闭正在请求数据对话框
	    	if(LocationEmployeeHistoryPositionOnMapActivity.getProgressDialog(activity)!=null){
		        LocationEmployeeHistoryPositionOnMapActivity.getProgressDialog(activity).dismiss();
	   	    }
			break;
		}
		case 1:{
			//关闭正在请求数据对话框
	    	if(LocationEmployeeHistoryPositionOnMapActivity.getProgressDialog(activity)!=null){
		    	  LocationEmployeeHistoryPositionOnMapActivity.getProgressDialog(activity).dismiss();
	   	    }
			break;
		}
		case 2:{
			//关闭正在请求数据对话框
	    	if(LocationEmployeeHistoryPositionOnMapActivity.getProgressDialog(activity)!=null){
		       LocationEmployeeHistoryPositionOnMapActivity.getProgressDialog(activity).dismiss();
	   	    }
			break;
		}
		}
	}
}
