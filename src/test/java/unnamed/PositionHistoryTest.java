package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.Marker;
import com.android.orderlier.entity.EmployeeForLoactaion;
import com.android.orderlier0.ui.LocationEmployeeHistoryPersonPositionActivity;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;
import com.android.orderlier0.ui.LocationEmployeeHistoryPositionOnMapActivity;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;
import com.android.orderlier0.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the picked staff's positions of a day, one person's track of that day on the map and as a list, one point opened. */
@RunWith(RobolectricTestRunner.class)
public class PositionHistoryTest extends AppTest {

	@Test
	public void aDaysTrackIsListedAndDrawnAndOnePointOpened() throws Exception {
		login("1", "张经理", "0");
		fieldStaff();
		Calendar day = Calendar.getInstance();
		String today = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
		day.add(Calendar.DAY_OF_MONTH, -1);
		String yesterday = new SimpleDateFormat("yyyyMMdd").format(day.getTime());
		signAt("71", "周外勤", "10000000071", yesterday + "080000", 28.70, 115.86, "八一广场");
		signAt("71", "周外勤", "10000000071", yesterday + "093000", 28.66, 115.89, "绳金塔");
		signAt("71", "周外勤", "10000000071", yesterday + "110000", 28.68, 115.88, "滕王阁");
		signAt("71", "周外勤", "10000000071", today + "000100", 28.69, 115.87, "公司");
		signAt("72", "吴外勤", "10000000072", today + "000200", 28.66, 115.90, "秋水广场");

		// the staff map of 周外勤 and 吴外勤 (as the picker opens it) opens the history with 历史轨迹
		ArrayList<EmployeeForLoactaion> picked = new ArrayList<EmployeeForLoactaion>();
		picked.add(new EmployeeForLoactaion("71", "71", "70", "周外勤", "外勤部", "示范公司", "10000000071"));
		picked.add(new EmployeeForLoactaion("72", "72", "70", "吴外勤", "外勤部", "示范公司", "10000000072"));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), LocationEmployeePositionOnMapActivity.class)
				.putExtra("employeeForLoactaions", picked);
		LocationEmployeePositionOnMapActivity map = Robolectric.buildActivity(LocationEmployeePositionOnMapActivity.class, open).setup().get();
		tap(map.findViewById(R.id.btn_hsitory_position));
		final LocationEmployeeHistoryPositionActivity history = Robolectric.buildActivity(LocationEmployeeHistoryPositionActivity.class,
				shadowOf(map).getNextStartedActivity()).setup().get();
		waitFor(() -> history.infoListView.getAdapter() != null && history.infoListView.getAdapter().getCount() == 2);
		assertEquals("秋水广场", text(history.infoListView, 1, R.id.itemaddress));

		// yesterday's positions, the date left empty once
		tap(history.findViewById(R.id.btn_next));
		Dialog filter = LocationEmployeeHistoryPositionActivity.getSearchDialog(history);
		history.startDateEdit.setText("");
		tap(filter.findViewById(R.id.button_submit));
		assertEquals("请选择日期!", ShadowToast.getTextOfLatestToast());
		tap(history.startDateEdit);
		shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog()).getOnDateSetListenerCallback().onDateSet(null,
				day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		tap(filter.findViewById(R.id.button_submit));
		waitFor(() -> history.infoListView.getAdapter().getCount() == 1);
		assertEquals("滕王阁", text(history.infoListView, 0, R.id.itemaddress));

		// 周外勤's track of that day, from the first point on
		history.infoListView.performItemClick(null, 0, 0);
		final LocationEmployeeHistoryPositionOnMapActivity track = Robolectric.buildActivity(LocationEmployeeHistoryPositionOnMapActivity.class,
				shadowOf(history).getNextStartedActivity()).setup().get();
		waitFor(() -> LocationEmployeeHistoryPositionOnMapActivity.getMarkers(track).size() == 3);
		List<Marker> markers = LocationEmployeeHistoryPositionOnMapActivity.getMarkers(track);
		assertEquals("八一广场~~" + dashed(yesterday) + " 08:00:00", markers.get(0).getSnippet());
		assertEquals("滕王阁~~" + dashed(yesterday) + " 11:00:00", markers.get(2).getSnippet());
		Gallery gallery = (Gallery) track.findViewById(R.id.addr_gallery);
		assertEquals(3, gallery.getCount());
		gallery.setSelection(1);
		waitFor(() -> Math.abs(LocationEmployeeHistoryPositionOnMapActivity.getAMap(track).getCameraPosition().target.longitude - 115.89) < 1e-6);

		// the same track as a list; one point opened on the map
		tap(track.findViewById(R.id.btn_next));
		final LocationEmployeeHistoryPersonPositionActivity points = Robolectric.buildActivity(LocationEmployeeHistoryPersonPositionActivity.class,
				shadowOf(track).getNextStartedActivity()).setup().get();
		final ListView list = LocationEmployeeHistoryPersonPositionActivity.getListView(points);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("绳金塔", text(list, 1, R.id.itemaddress));
		list.performItemClick(null, 1, 1);
		Map<?, ?> point = (Map<?, ?>) ((List<?>) shadowOf(points).getNextStartedActivityForResult().intent
				.getSerializableExtra("searchResultListData")).get(0);
		assertEquals("绳金塔", point.get("addr"));
		assertEquals(28.66, (Double) point.get("latitude"), 1e-6);
	}

	private static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static String dashed(String day) {
		return day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
	}
}
