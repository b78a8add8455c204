package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.android.orderlier.entity.EmployeeForLoactaion;
import com.android.orderlier0.ui.LocationEmployeePositionActivity;
import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;
import com.android.orderlier0.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: staff searched by name on the menu's map page, on the staff map and in the people picker. */
@RunWith(RobolectricTestRunner.class)
public class StaffSearchTest extends AppTest {

	@Test
	public void staffAreFoundByNameAndLocated() throws Exception {
		login("1", "张经理", "0");
		fieldStaff();
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		signAt("71", "周外勤", "10000000071", today + "000100", 28.70, 115.86, "八一广场");
		signAt("72", "吴外勤", "10000000072", today + "000200", 28.66, 115.90, "秋水广场");

		// the menu's map page: a name nobody has, one whose positioning is off, then one located
		final LocationMainFragment page = new LocationMainFragment();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
		waitFor(() -> !page.progressDialog.isShowing());
		search(page.searchEdit, page.getView().findViewById(R.id.searchbtn), "钱");
		waitFor(() -> "未查询到员工信息，无法定位!".equals(ShadowToast.getTextOfLatestToast()));
		search(page.searchEdit, page.getView().findViewById(R.id.searchbtn), "内勤");
		waitFor(() -> page.employees != null);
		page.employeeListView.performItemClick(null, 0, 0);
		assertEquals("郑内勤没有开通定位！ ", ShadowToast.getTextOfLatestToast());
		search(page.searchEdit, page.getView().findViewById(R.id.searchbtn), "外勤");
		waitFor(() -> page.employees != null && page.employees.size() == 2);
		page.employeeListView.performItemClick(null, 1, 1);
		// the thread sets the location, the handler places its marker after
		waitFor(() -> page.selectedLocation != null && "吴外勤".equals(page.selectedLocation.getName())
				&& !page.map.getMapScreenMarkers().isEmpty());
		assertEquals("秋水广场~~10000000072", page.map.getMapScreenMarkers().get(0).getSnippet());

		// the staff map of 周外勤 finds and places 吴外勤
		ArrayList<EmployeeForLoactaion> picked = new ArrayList<EmployeeForLoactaion>();
		picked.add(new EmployeeForLoactaion("71", "71", "70", "周外勤", "外勤部", "示范公司", "10000000071"));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), LocationEmployeePositionOnMapActivity.class)
				.putExtra("employeeForLoactaions", picked);
		final LocationEmployeePositionOnMapActivity map = Robolectric.buildActivity(LocationEmployeePositionOnMapActivity.class, open).setup().get();
		waitFor(() -> LocationEmployeePositionOnMapActivity.getMarkers(map).size() == 1);
		search(LocationEmployeePositionOnMapActivity.getSearchEditText(map), map.findViewById(R.id.searchbtn), "吴");
		waitFor(() -> LocationEmployeePositionOnMapActivity.getEmployeeInfos(map) != null);
		assertEquals(1, LocationEmployeePositionOnMapActivity.getEmployeeInfos(map).size());
		LocationEmployeePositionOnMapActivity.getResultListView(map).performItemClick(null, 0, 0);
		waitFor(() -> LocationEmployeePositionOnMapActivity.getSelectedLocation(map) != null);
		assertEquals("秋水广场", LocationEmployeePositionOnMapActivity.getSelectedLocation(map).getAddrDesc());
		// picked again, 吴外勤's marker moves: the map still shows one marker of 吴外勤
		LocationEmployeePositionOnMapActivity.setSelectedLocation(map, null);
		LocationEmployeePositionOnMapActivity.getResultListView(map).performItemClick(null, 0, 0);
		waitFor(() -> LocationEmployeePositionOnMapActivity.getSelectedLocation(map) != null);
		assertEquals(1, LocationEmployeePositionOnMapActivity.getAMap(map).getMapScreenMarkers().stream()
				.filter(marker -> "吴外勤".equals(marker.getTitle())).count());

		// the people picker: departments and people by name; an empty search lists the top level again
		final LocationEmployeePositionActivity picker = Robolectric.buildActivity(LocationEmployeePositionActivity.class).setup().get();
		waitFor(() -> LocationEmployeePositionActivity.getMainAdapter(picker) != null);
		EditText key = LocationEmployeePositionActivity.getKeyEditText(picker);
		search(key, picker.findViewById(R.id.searchbtn), "外勤");
		waitFor(() -> LocationEmployeePositionActivity.getSubAdapter(picker) != null);
		ListView list = LocationEmployeePositionActivity.getListView(picker);
		assertEquals(3, list.getAdapter().getCount());
		CurrentPositionsTest.row(list, "外勤部");
		CurrentPositionsTest.row(list, "吴外勤");
		search(key, picker.findViewById(R.id.searchbtn), "");
		waitFor(() -> LocationEmployeePositionActivity.getListView(picker).getAdapter() == LocationEmployeePositionActivity.getMainAdapter(picker)
				&& "main".equals(LocationEmployeePositionActivity.getMode(picker)));
		assertNull(shadowOf(picker).getNextStartedActivity());
	}

	/** The map page left while a search for a name nobody has is out: its empty answer comes without a crash (the list was built on the gone activity). */
	@Test
	public void mapPageLeftBeforeAnEmptySearchAnswers() throws Exception {
		login("1", "张经理", "0");
		final LocationMainFragment page = new LocationMainFragment();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
		waitFor(() -> !page.progressDialog.isShowing());
		page.searchEdit.setText("钱");
		shadowOf(host).setCurrentFocus(page.searchEdit);
		page.getView().findViewById(R.id.searchbtn).performClick();
		host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
		awaitThreadsOf(EmployeeListLoadThread.class);
		assertEquals(android.view.View.GONE, page.searchResultLayout.getVisibility());
	}

	/** Types the name into the focused box and taps the search button. */
	private static void search(EditText box, android.view.View button, String name) throws InterruptedException {
		box.setText(name);
		shadowOf((android.app.Activity) box.getContext()).setCurrentFocus(box);
		tap(button);
	}
}
