package templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.orderlier0.ui.ArchiveListActivity;
import com.android.orderlier0.ui.ArchiveModelActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.TemplateActivity;
import com.android.orderlier.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.AppTest;
import unnamed.ModelListFragment2;

/** A form kept as a draft, found in the draft box, opened and submitted from there. */
@RunWith(RobolectricTestRunner.class)
public class DraftTest extends AppTest {

	@Test
	public void draftIsKeptOpenedAndSubmitted() throws Exception {
		FragmentActivity host = host(new ModelListFragment2());
		final XListView list = (XListView) host.findViewById(R.id.modellists);
		waitFor(() -> list.getAdapter() != null && list.getCount() - 2 == 3);
		assertEquals(View.GONE, host.findViewById(R.id.new_tips).getVisibility());
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		final TemplateActivity form = next(host, TemplateActivity.class);
		waitFor(() -> TemplateActivity.getSubmitButton(form) != null);
		List<EditText> inputs = all(form.findViewById(R.id.ScrollView), EditText.class);
		inputs.get(0).requestFocus();
		inputs.get(1).requestFocus();
		inputs.get(1).setText("南昌机电公司");
		inputs.get(0).requestFocus();
		all(form.findViewById(R.id.ScrollView), RadioGroup.class).get(0).check(1);
		TemplateActivity.getDraftButton(form).performClick();
		waitForToast("数据保存成功");
		returnTo(host, form);
		assertEquals(View.VISIBLE, host.findViewById(R.id.new_tips).getVisibility());

		host.findViewById(R.id.draft).performClick();
		ArchiveListActivity drafts = next(host, ArchiveListActivity.class);
		ListView rows = (ListView) drafts.findViewById(R.id.draftlists);
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		ArchiveModelActivity draft = next(drafts, ArchiveModelActivity.class);
		List<EditText> fields = all(draft.findViewById(R.id.ScrollView), EditText.class);
		assertTrue(fields.get(0).getText().toString().startsWith("客户拜访"));
		assertEquals("南昌机电公司", fields.get(1).getText().toString());
		assertTrue(all(draft.findViewById(R.id.ScrollView), RadioButton.class).get(0).isChecked());

		ArchiveModelActivity.getSubmitButton(draft).performClick();
		waitForToast("数据上报成功");
		returnTo(drafts, draft);
		assertEquals(0, rows.getAdapter().getCount());
	}
}
