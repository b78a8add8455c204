package templates;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.ArchiveHistoryInfoActivity;
import com.android.orderlier0.ui.ArchiveHistoryListActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportBroadcastActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import unnamed.AppTest;
import android.util.Base64;
import unnamed.Md5Util;
import unnamed.ModelListFragment2;

/** Job 3: the forms filed are listed by template and date, and one opens with its attachments. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveHistoryTest extends AppTest {

	@Test
	public void filedFormsAreListedFilteredAndOpened() throws Exception {
		String log = file("1", "巡店日报", "11#12#13", "走访三家门店#会议#产品A;产品C");
		byte[] voice = "#!AMR\n 语音".getBytes("UTF-8");
		attach(log, "a.png", new byte[] { (byte) 0x89, 'P', 'N', 'G' }, "0");
		attach(log, "b.amr", voice, "7");
		file("2", "拜访南昌机电", "21", "南昌机电公司");

		FragmentActivity host = host(new ModelListFragment2());
		host.findViewById(R.id.searchbtn).performClick();
		ArchiveHistoryListActivity history = next(host, ArchiveHistoryListActivity.class);
		final XListView rows = (XListView) history.findViewById(R.id.modellists);
		waitFor(() -> rows.getAdapter() != null && rows.getCount() - 2 == 2);

		// the search: template 工作日志, from yesterday to today (a day searched from starts at 01:01:01,
		// so a form filed just after midnight is yesterday's search's); an end before a start is refused
		history.findViewById(R.id.btn_next).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		final ListView templates = (ListView) search.findViewById(R.id.listView_class);
		waitFor(() -> templates.getAdapter() != null && templates.getAdapter().getCount() == 3);
		templates.performItemClick(templates.getAdapter().getView(0, null, templates), 0, 0);
		search.findViewById(R.id.editText_search_end).performClick();
		assertEquals("请先选择开始时间！", ShadowToast.getTextOfLatestToast());
		search.findViewById(R.id.editText_search_start).performClick();
		pickDate(-1);
		search.findViewById(R.id.editText_search_end).performClick();
		pickDate(0);
		search.findViewById(R.id.btn_search).performClick();
		waitFor(() -> rows.getCount() - 2 == 1);
		assertEquals("巡店日报", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.msg)).getText());

		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		final ArchiveHistoryInfoActivity info = next(history, ArchiveHistoryInfoActivity.class);
		waitFor(() -> ArchiveHistoryInfoActivity.getFieldList(info).size() == 5);
		View form = info.findViewById(R.id.ScrollView);
		assertEquals("巡店日报", all(form, EditText.class).get(0).getText().toString());
		assertTrue(texts(form).contains("走访三家门店"));
		for (RadioButton option : all(form, RadioButton.class)) {
			assertEquals("会议".equals(option.getText().toString()), option.isChecked());
		}
		List<CheckBox> products = all(form, CheckBox.class);
		assertTrue(products.get(0).isChecked() && !products.get(1).isChecked() && products.get(2).isChecked());
		assertEquals(1, info.filterAnnexByType("png").size());

		// the voice note is fetched from the server, then played
		waitFor(() -> "1".equals(((Map) ArchiveHistoryInfoActivity.getVoiceList(info).get(0)).get("STORESNAME")));
		TextView seconds = all(form, TextView.class).stream().filter(t -> "7″".equals(t.getText().toString())).findFirst().get();
		View play = ((View) seconds.getParent()).findViewById(R.id.ItemImage);
		play.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		Intent playback = shadowOf(info).getNextStartedActivity();
		assertEquals(ReportBroadcastActivity.class.getName(), playback.getComponent().getClassName());
		assertEquals("7", playback.getStringExtra("time"));
		assertArrayEquals(voice, Files.readAllBytes(new File(playback.getStringExtra("path")).toPath()));
	}

	/** A work log filed as the form does it; returns its id. */
	static String file(String modelId, String title, String ids, String values) {
		return new PubCommonServiceImpl().reportInfo(request("sql_model_data_upload_client", "in_employee_id", "2", "in_model_id", modelId,
				"title", title, "in_task_id", "''", "optType", "1", "in_compId", "1", "field_ids", ids, "field_value", values,
				"sqlType", "proc"))[0];
	}

	/** An attachment of the form, sent in one piece as the form sends its last one. */
	static void attach(String uploadId, String name, byte[] content, String times) throws Exception {
		File file = File.createTempFile("annex", name);
		Files.write(file.toPath(), content);
		assertEquals("00", new PubCommonServiceImpl().updateInfoAttachment_MD5(request("sql_model_image_upload_new", "FileName", name,
				"VEDIO", new String(Base64.encode(content, Base64.NO_WRAP)), "start", 0, "ext", name.substring(name.indexOf('.') + 1), "islast", "1",
				"MD5Str", Md5Util.getFileMd5(file), "TIMES", times, "OPTTYPE", "A", "path", "/images/attachment/test",
				"UPLOADID", uploadId, "IN_EMPLOYEEID", "2", "sqlType", "proc")));
	}
}
