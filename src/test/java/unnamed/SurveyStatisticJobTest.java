package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.android.orderlier0.ui.OnlineSurveyHistoryInfoActivity;
import com.android.orderlier0.ui.OnlineSurveyStatisticActivity;
import com.android.orderlier0.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 2: an answered survey's statistics over everyone's answers, and the user's own answer. */
@RunWith(RobolectricTestRunner.class)
public class SurveyStatisticJobTest extends AppTest {

	@Test
	public void statisticsAndOwnAnswerAreShown() throws Exception {
		final SurveyListFragment page = new SurveyListFragment();
		FragmentActivity host = host(page);
		waitFor(() -> page.adapter != null);
		host.findViewById(R.id.tab_right).performClick();
		waitFor(() -> page.models.size() == 1 && page.listView.getCount() == 3);
		page.keywordEdit.setText("体检");
		host.findViewById(R.id.searchbtn).performClick();
		waitForToast("未获取到数据");
		page.keywordEdit.setText("活动");
		host.findViewById(R.id.searchbtn).performClick();
		waitFor(() -> page.models.size() == 1);
		assertEquals("员工活动意向调查", page.models.get(0).getModelName());

		page.listView.performItemClick(null, 1, 1);
		final OnlineSurveyStatisticActivity stats = next(host, OnlineSurveyStatisticActivity.class);
		final ScrollView board = (ScrollView) stats.findViewById(R.id.ScrollView);
		waitFor(() -> board.getChildCount() == 1);
		String shown = String.join("|", texts(board));
		assertEquals("  您希望的活动(多选)|羽毛球|66.7%|(2)|登山|33.3%|(1)|聚餐|66.7%|(2)|"
				+ "  活动时间(单选)|周六|66.7%|(2)|周日|33.3%|(1)", shown);

		stats.findViewById(R.id.btn_next).performClick();
		OnlineSurveyHistoryInfoActivity mine = next(stats, OnlineSurveyHistoryInfoActivity.class);
		final ScrollView answer = (ScrollView) mine.findViewById(R.id.ScrollView);
		waitFor(() -> answer.getChildCount() == 1);
		List<CheckBox> picked = all(answer, CheckBox.class);
		assertTrue(picked.get(0).isChecked());
		assertTrue(picked.get(1).isChecked());
		assertFalse(picked.get(2).isChecked());
		List<RadioButton> day = all(answer, RadioButton.class);
		assertFalse(day.get(0).isChecked());
		assertTrue(day.get(1).isChecked());
		EditText idea = all(answer, EditText.class).get(0);
		assertEquals("希望带家属", idea.getText().toString());
		assertFalse(idea.isEnabled());
	}
}
