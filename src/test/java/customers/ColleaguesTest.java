package customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.view.SideBar;
import com.android.orderlier0.ui.ContactInfoActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppTest;
import unnamed.ContactFragment;

/** Job 4: the colleagues, by department and by pinyin with the side bar; search; a colleague's card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class ColleaguesTest extends AppTest {

	@Test
	public void colleaguesSortedByPinyinSearchedAndCalled() throws Exception {
		ContactFragment fragment = new ContactFragment();
		Bundle args = new Bundle();
		args.putString("type", "1");
		fragment.setArguments(args);
		final FragmentActivity host = host(fragment);
		final ListView list = (ListView) host.findViewById(R.id.departmentlist);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

		// by pinyin: 李 li, 王 wang, 张 zhang (not the order of the characters' codes)
		host.findViewById(R.id.state_btn).performClick();
		assertEquals(View.VISIBLE, host.findViewById(R.id.mySideBar).getVisibility());
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(name(list, i));
		}
		assertTrue(names.indexOf("李销售") < names.indexOf("王市场"));
		assertTrue(names.indexOf("王市场") < names.indexOf("张经理"));
		SideBar bar = (SideBar) host.findViewById(R.id.mySideBar);
		bar.layout(0, 0, 30, 260);
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 15, 255, 0));
		assertEquals("z", ((TextView) host.findViewById(R.id.letterTv)).getText().toString());

		// a colleague's card, and the call and message buttons of a row
		int manager = names.indexOf("张经理");
		list.performItemClick(list.getAdapter().getView(manager, null, list), manager, manager);
		ContactInfoActivity card = next(host, ContactInfoActivity.class);
		final TextView depart = (TextView) card.findViewById(R.id.depart_text);
		waitFor(() -> "总经理室".equals(depart.getText().toString()));
		assertEquals("总经理", ((TextView) card.findViewById(R.id.position_text)).getText().toString());
		assertEquals("10000000001", ((TextView) card.findViewById(R.id.tel_text)).getText().toString());
		View row = list.getAdapter().getView(names.indexOf("李销售"), null, list);
		row.findViewById(R.id.calling).performClick();
		Intent call = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10000000002", call.getDataString());
		row.findViewById(R.id.sendsms).performClick();
		assertEquals("smsto:10000000002", shadowOf(host).getNextStartedActivity().getDataString());

		// search, once for nobody
		((TextView) host.findViewById(R.id.editText_key)).setText("王");
		host.findViewById(R.id.searchbtn).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("王市场", name(list, 0));
		((TextView) host.findViewById(R.id.editText_key)).setText("无此人");
		host.findViewById(R.id.searchbtn).performClick();
		waitForToast("没有获取到通讯录数据！ ");
		assertTrue(list.getAdapter().isEmpty());
	}

	private static String name(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.personname)).getText().toString();
	}
}
