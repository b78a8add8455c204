package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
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
		return new PubCommonServiceImpl().loadDataList(JsonTool.maptojson(values(sqlKey, keyValues))).getData();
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

	private static Map<String, Object> values(String sqlKey, String... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2)
			map.put(keyValues[i], keyValues[i + 1]);
		map.put("sqlKey", sqlKey);
		return map;
	}

	/** A report of employee 2 sent days ago, as the report page sends its text; answers its id. */
	static String report(String title, String content, int days) {
		String id = new PubCommonServiceImpl().reportInfo(JsonTool.maptojson(values("sql_wqsa_report_info_client",
				"qcompanyId", "1", "qemployeeId", "2", "infotitle", title, "qcontent", content)))[0];
		new PubCommonServiceImpl().updateData(JsonTool.maptojson(values("test_report_days_ago", "id", id, "days", "" + days)));
		return id;
	}

	/** A review of the report by another employee. */
	static void review(String reportId, String userId, String content) {
		new PubCommonServiceImpl().updateData(JsonTool.maptojson(values("sql_reply_review_client", "in_info_id", reportId,
				"in_company_id", "1", "in_user_id", userId, "reviewcontent", content, "parentreviewid", "")));
	}

	/** A file attached to the report in one piece, as the report page uploads its last piece; answers its bytes. */
	static byte[] attach(String reportId, File file, String times) {
		byte[] data = new byte[(int) file.length()];
		try (FileInputStream in = new FileInputStream(file)) {
			in.read(data);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		String name = file.getName();
		Map<String, Object> map = values("sql_upload_picorvideo_client", "FileName", name, "VEDIO", new String(ByteEncoder.encode(data)),
				"ext", name.substring(name.lastIndexOf('.') + 1), "islast", "1", "MD5Str", Md5Util.getFileMd5(file), "TIMES", times,
				"OPTTYPE", "A", "path", "/images/attachment/test", "UPLOADID", reportId);
		map.put("start", 0);
		new PubCommonServiceImpl().updateInfoAttachment_MD5(JsonTool.maptojson(map));
		return data;
	}

	/** A picture as the camera leaves it. */
	static File png(File file) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** A finger lifted from the view (the attachment galleries open on it). */
	static void lift(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
	}
}
