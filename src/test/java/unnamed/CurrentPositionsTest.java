package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps2d.model.Marker;
import com.android.orderlier0.ui.LocationEmployeePositionActivity;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;
import com.android.orderlier0.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: departments and people picked from the menu's position page, their last positions as markers; one called, one messaged. */
@RunWith(RobolectricTestRunner.class)
public class CurrentPositionsTest extends AppTest {

	@Test
	public void pickedStaffShowOnTheMapAndOneIsCalledAndMessaged() throws Exception {
		login("1", "张经理", "0");
		fieldStaff();
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		signAt("71", "周外勤", "10000000071", today + "000100", 28.70, 115.86, "八一广场");
		signAt("71", "周外勤", "10000000071", today + "000200", 28.68, 115.88, "滕王阁");
		signAt("72", "吴外勤", "10000000072", today + "000300", 28.66, 115.90, "秋水广场");

		// the menu's page (location0) opens the picker with its 人员位置 button
		LocationMainFragment page = new LocationMainFragment();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
		tap(page.getView().findViewById(R.id.btn_position));
		final LocationEmployeePositionActivity picker = Robolectric.buildActivity(LocationEmployeePositionActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		waitFor(() -> LocationEmployeePositionActivity.getMainAdapter(picker) != null);
		tap(picker.findViewById(R.id.btn_position));
		assertEquals("请先选择所需定位的人员！", ShadowToast.getTextOfLatestToast());

		// the whole 市场部 ticked on the top level, then one person inside 外勤部
		ListView list = LocationEmployeePositionActivity.getListView(picker);
		tap(row(list, "市场部").findViewById(R.id.chbSelect_main));
		waitFor(() -> LocationEmployeePositionActivity.getSelectedEmployees(picker).size() == 1);
		tap(row(list, "外勤部").findViewById(R.id.departname));
		waitFor(() -> LocationEmployeePositionActivity.getSubAdapter(picker) != null);
		assertEquals(3, LocationEmployeePositionActivity.getSubAdapter(picker).getCount());
		tap(row(list, "周外勤").findViewById(R.id.chbSelect_sub));
		tap(row(list, "吴外勤").findViewById(R.id.chbSelect_sub));
		assertEquals(3, LocationEmployeePositionActivity.getSelectedEmployees(picker).size());
		tap(picker.findViewById(R.id.btn_position));

		// each one's last position of today as a marker; 王市场 has none today
		Intent open = shadowOf(picker).getNextStartedActivity();
		final LocationEmployeePositionOnMapActivity map = Robolectric.buildActivity(LocationEmployeePositionOnMapActivity.class, open).setup().get();
		waitFor(() -> LocationEmployeePositionOnMapActivity.getMarkers(map).size() == 2);
		assertEquals("王市场今天无位置信息", ShadowToast.getTextOfLatestToast());
		Marker zhou = (Marker) LocationEmployeePositionOnMapActivity.getMarkers(map).get(0);
		assertEquals("周外勤", zhou.getTitle());
		assertEquals("滕王阁~~10000000071~~" + today + "000200", zhou.getSnippet());
		assertEquals(115.90, ((Marker) LocationEmployeePositionOnMapActivity.getMarkers(map).get(1)).getPosition().longitude, 1e-6);

		// the marker's window calls and messages its person
		View window = map.getInfoWindow(zhou);
		tap(window.findViewById(R.id.call));
		assertEquals("tel:10000000071", shadowOf(map).getNextStartedActivity().getDataString());
		tap(window.findViewById(R.id.msg));
		Intent sms = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:10000000071", sms.getDataString());
	}

	/** The row of the list that shows the name (department or person). */
	@SuppressWarnings("unchecked")
	static View row(ListView list, String name) {
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((Map<String, Object>) list.getAdapter().getItem(i)).get("NAME")))
				return list.getAdapter().getView(i, null, list);
		}
		throw new AssertionError(name + " not listed");
	}
}
