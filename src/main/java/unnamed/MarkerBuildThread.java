/*
 * Builds map marker options for the next page of the activity's locations on a worker thread and
 * posts them to its handler as a list with arg1 = 5. The activity's page index marks where the
 * page starts; up to 10 entries are read from there and the index is moved past them, so repeated
 * runs walk the array page by page. For each non-null entry the coordinates, name, address and
 * phone are written to activity fields and read back to fill the marker, so those fields hold the
 * last entry's values afterwards.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;
import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
	 * 地图上标记的创建
	 *
	 */
	public final class MarkerBuildThread extends Thread
	{
		/**
		 * Holds the locations array, the page index and the scratch fields this thread reads and
		 * writes.
		 */
		final LocationEmployeePositionOnMapActivity activity;

		public MarkerBuildThread(
				final LocationEmployeePositionOnMapActivity localEmployManAndPositionInfoOnMapActivity)
		{
			this.activity = localEmployManAndPositionInfoOnMapActivity;
		}
		@Override
		public final void run()
		{
			// locations是一个结构体数组，可以根据数组的数目来标记，获取其中每个结构体的值包括位置，用户，电话

			List<Map<String, Object>> listMarker = new ArrayList<Map<String, Object>>();
			// True only when at least 10 entries remain from the page index. With 25 locations:
			// index 0 gives entries 0 to 9, then 10 to 19, then at index 20 the test fails and the
			// other branch takes 20 to 24.
			if (LocationEmployeePositionOnMapActivity.getPageIndex(activity) + 9 < activity.locations.length)
			{

				int pageIndexNum = LocationEmployeePositionOnMapActivity.getPageIndex(activity) + 10;
				for (int i = LocationEmployeePositionOnMapActivity.getPageIndex(activity); i < pageIndexNum; i++)
				{
					// Null slots are skipped but still count toward the 10, so a page can hold
					// fewer markers.
					if (activity.locations[i] != null)
					{
						LocationEmployeePositionOnMapActivity.setLatitude(activity,
								activity.locations[i].getLatitude() == 0 ? 0.0
										: activity.locations[i].getLatitude());
						LocationEmployeePositionOnMapActivity.setLongitude(activity,
								activity.locations[i].getLongitude() == 0 ? 0.0
										: activity.locations[i].getLongitude());
						LocationEmployeePositionOnMapActivity.setEmployeeNames(activity,
								activity.locations[i].getName() == null ? "未找到地点名称"
										: activity.locations[i].getName());
						LocationEmployeePositionOnMapActivity.setEmployeePhones(activity,
								activity.locations[i].getAddrDesc() == null ? "未找到地址"
										: activity.locations[i].getAddrDesc());
						LocationEmployeePositionOnMapActivity.setEmployeeIds(activity,
								activity.locations[i].getPhone() == null ? ""
										: activity.locations[i].getPhone());
						String employTime = activity.locations[i].getTime() == null ? ""
								: activity.locations[i].getTime();
						Bitmap infoMarkerBitmap = AppUtils.createMarkerBitmap(
								LocationEmployeePositionOnMapActivity.getEmployeeNames(activity), activity);
						MarkerOptions tempOptions = new MarkerOptions();
						tempOptions
								.position(new LatLng(LocationEmployeePositionOnMapActivity.getLatitude(activity),
										LocationEmployeePositionOnMapActivity.getLongitude(activity)));
						// The snippet joins address, phone and time with "~~", as
						// address~~phone~~time; a missing address becomes a fixed placeholder
						// text, a missing phone or time an empty string.
						tempOptions.title(LocationEmployeePositionOnMapActivity.getEmployeeNames(activity))
								.snippet(
										new StringBuilder(
												String.valueOf(LocationEmployeePositionOnMapActivity.getEmployeePhones(activity)))
												.append("~~")
												.append(LocationEmployeePositionOnMapActivity.getEmployeeIds(activity)).append("~~").append(employTime).toString());
						tempOptions.draggable(true);// 设置标记可拖动
						// When createMarkerBitmap returns null, the packaged ui_mark drawable is
						// used instead.
						tempOptions.icon(infoMarkerBitmap != null ? BitmapDescriptorFactory
								.fromBitmap(infoMarkerBitmap) : BitmapDescriptorFactory.fromResource(R.drawable.ui_mark));// 设置自定义标记图片
						Map<String, Object> mapInfo = new HashMap<String, Object>();
						// Each marker is wrapped in its own map under the key "marker", which is
						// what the list's reader must look up.
						mapInfo.put("marker", tempOptions);
						listMarker.add(mapInfo);
					}
					else
					{
						LocationEmployeePositionOnMapActivity.getLogTag(activity);
					}
				}
				// Advanced by the full 10 even when slots were null, so the next run starts right
				// after this page.
				LocationEmployeePositionOnMapActivity.setPageIndex(activity, LocationEmployeePositionOnMapActivity.getPageIndex(activity) + 10);
			}
			else
			{
				// Takes the last, shorter page, from the index to the end of the array.
				for (int i = LocationEmployeePositionOnMapActivity.getPageIndex(activity); i < activity.locations.length; i++)
				{

					if (activity.locations[i] != null)
					{
						LocationEmployeePositionOnMapActivity.setLatitude(activity,
								activity.locations[i].getLatitude() == 0 ? 0.0
										: activity.locations[i].getLatitude());
						LocationEmployeePositionOnMapActivity.setLongitude(activity,
								activity.locations[i].getLongitude() == 0 ? 0.0
										: activity.locations[i].getLongitude());
						LocationEmployeePositionOnMapActivity.setEmployeeNames(activity,
								activity.locations[i].getName() == null ? "未找到地点名称"
										: activity.locations[i].getName());
						LocationEmployeePositionOnMapActivity.setEmployeePhones(activity,
								activity.locations[i].getAddrDesc() == null ? "未找到地址"
										: activity.locations[i].getAddrDesc());
						LocationEmployeePositionOnMapActivity.setEmployeeIds(activity,
								activity.locations[i].getPhone() == null ? ""
										: activity.locations[i].getPhone());
						String employTime = activity.locations[i].getTime() == null ? ""
								: activity.locations[i].getTime();
						Bitmap infoMarkerBitmap = AppUtils.createMarkerBitmap(
								LocationEmployeePositionOnMapActivity.getEmployeeNames(activity), activity);
						MarkerOptions tempOptions = new MarkerOptions();
						tempOptions
								.position(new LatLng(LocationEmployeePositionOnMapActivity.getLatitude(activity),
										LocationEmployeePositionOnMapActivity.getLongitude(activity)));
						tempOptions.title(LocationEmployeePositionOnMapActivity.getEmployeeNames(activity))
								.snippet(
										new StringBuilder(
												String.valueOf(LocationEmployeePositionOnMapActivity.getEmployeePhones(activity)))
												.append("~~")
												.append(LocationEmployeePositionOnMapActivity.getEmployeeIds(activity)).append("~~").append(employTime).toString());
						tempOptions.draggable(true);// 设置标记可拖动
						tempOptions.icon(infoMarkerBitmap != null ? BitmapDescriptorFactory
								.fromBitmap(infoMarkerBitmap) : BitmapDescriptorFactory.fromResource(R.drawable.ui_mark));// 设置自定义标记图片
						Map<String, Object> mapInfo = new HashMap<String, Object>();
						mapInfo.put("marker", tempOptions);
						listMarker.add(mapInfo);
					}
					else
					{
						LocationEmployeePositionOnMapActivity.getLogTag(activity);
					}
				}
				// Set to the array length so later runs find nothing left: at index 25 of 25 the
				// loop runs zero times and an empty list is still posted.
				LocationEmployeePositionOnMapActivity.setPageIndex(activity, activity.locations.length);
			}

			Message msg = LocationEmployeePositionOnMapActivity.getHandler(activity).obtainMessage();
			msg.obj = listMarker;
			msg.arg1 = 5;
			LocationEmployeePositionOnMapActivity.getHandler(activity).sendMessage(msg);

		}
	}
