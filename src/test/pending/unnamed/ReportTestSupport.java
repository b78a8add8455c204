package unnamed;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** What the report tests read back from the stub server, through the app's own client. */
final class ReportTestSupport {
	private ReportTestSupport() {
	}

	static String url() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("url_basic", 0).getString("url", null);
	}

	static List<Map<String, Object>> rows(String sqlKey, String... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2)
			map.put(keyValues[i], keyValues[i + 1]);
		map.put("sqlKey", sqlKey);
		return new PubCommonServiceImpl().loadDataList(JsonTool.maptojson(map)).getData();
	}

	/** Employee 2's reports of today whose title or text holds key. */
	static List<Map<String, Object>> myReports(String key) {
		String today = LeaveTestSupport.day(0);
		return rows("sql_report_info_andreviewcount_list_new", "empId", "2", "compId", "1", "in_start_time", today,
				"in_end_time", today, "searchkey", key);
	}

	static List<Map<String, Object>> attachments(String reportId) {
		return rows("sql_wqsa_attachment_list_client", "eventId", reportId);
	}
}
