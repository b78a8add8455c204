package templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.TaskModeHistoryActivity;
import com.android.orderlier0.ui.TaskModelDetailActivity;
import com.android.orderlier0.ui.TemplateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppTest;
import unnamed.ModelListFragment;

/** Job 4: a task's form filed from 我的任务, the tasks filed listed and one opened. */
@RunWith(RobolectricTestRunner.class)
public class TaskHistoryTest extends AppTest {

	@Test
	public void filedTasksAreListedAndOpened() throws Exception {
		FragmentActivity host = host(new ModelListFragment());
		final XListView tasks = (XListView) host.findViewById(R.id.modellists);
		waitFor(() -> tasks.getAdapter() != null && tasks.getCount() - 2 == 2);
		assertEquals("一号仓库消防设备巡检", ((TextView) tasks.getAdapter().getView(1, null, tasks).findViewById(R.id.msg)).getText());

		tasks.performItemClick(tasks.getAdapter().getView(1, null, tasks), 1, 1);
		final TemplateActivity form = next(host, TemplateActivity.class);
		waitFor(() -> TemplateActivity.getSubmitButton(form) != null);
		assertEquals("我的任务", ((Button) form.findViewById(R.id.btn_back)).getText().toString());
		TemplateActivity.getSubmitButton(form).performClick();
		assertEquals("请选择巡检结果", ShadowToast.getTextOfLatestToast());
		all(form.findViewById(R.id.ScrollView), RadioGroup.class).get(0).check(1);
		EditText remark = all(form.findViewById(R.id.ScrollView), EditText.class).get(1);
		remark.requestFocus();
		remark.setText("灭火器压力正常");
		all(form.findViewById(R.id.ScrollView), EditText.class).get(0).requestFocus();
		TemplateActivity.getSubmitButton(form).performClick();
		waitForToast("数据上报成功");
		assertTrue(form.isFinishing());
		returnTo(host, form);
		waitFor(() -> tasks.getCount() - 2 == 1);

		fileTask("2", "31#33", "异常#压缩机异响");
		host.findViewById(R.id.history_btn).performClick();
		TaskModeHistoryActivity history = next(host, TaskModeHistoryActivity.class);
		final XListView filed = (XListView) history.findViewById(R.id.modellists);
		waitFor(() -> filed.getAdapter() != null && filed.getCount() - 2 == 2);

		int row = "一号仓库消防设备巡检".equals(((TextView) filed.getAdapter().getView(1, null, filed).findViewById(R.id.msg)).getText()) ? 1 : 2;
		filed.performItemClick(filed.getAdapter().getView(row, null, filed), row, row);
		TaskModelDetailActivity detail = next(history, TaskModelDetailActivity.class);
		assertEquals("一号仓库消防设备巡检", ((TextView) detail.findViewById(R.id.itemname)).getText());
		assertEquals("已办结", ((TextView) detail.findViewById(R.id.detail)).getText());
		assertEquals("巡检结果：正常，备注：灭火器压力正常", ((TextView) detail.findViewById(R.id.content)).getText());
	}

	/** A task's form filed as the form does it. */
	private static void fileTask(String taskId, String ids, String values) {
		new PubCommonServiceImpl().reportInfo(request("sql_model_data_upload_client", "in_employee_id", "2", "in_model_id", "3",
				"title", "", "in_task_id", taskId, "optType", "2", "in_compId", "1", "field_ids", ids, "field_value", values,
				"sqlType", "proc"));
	}
}
