package unnamed;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

/** Positions for the staff position tests, stored as the sign-in job stores them. */
public final class PositionsTestSupport {
	private PositionsTestSupport() {
	}

	/** The field staff the position tests pick (test_positions.properties). */
	public static void fieldStaff() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sqlKey", "test_positions_field_staff");
		new PubCommonServiceImpl().updateData(JsonTool.maptojson(map));
	}

	/**
	 * A sign of the employee at a time (yyyyMMddHHmmss) and its place, as the sign-in job sends
	 * them: the sign, then the place that the GPS service found for it.
	 */
	public static void signAt(String userId, String name, String phone, String time, double latitude, double longitude,
			String place) {
		Map<String, Object> sign = call("proc_android_sign_client_intelligence_v2", "quserId", userId, "qcompId", "1",
				"qemployeename", name, "qterminalCode", phone, "qscheduleId", "", "qtimecardType", "3", "qreason", "",
				"qdirection", "外出拜访", "qcreateTime", time);
		call("proc_sign_address_client_new", "code", sign.get("PROJECTID"), "LATITUDE", String.valueOf(latitude),
				"LONGITTUDE", String.valueOf(longitude), "LOCDESC", place, "locType", "1");
	}

	private static Map<String, Object> call(String sqlKey, Object... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2)
			map.put((String) keyValues[i], keyValues[i + 1]);
		map.put("sqlKey", sqlKey);
		PubData data = new PubCommonServiceImpl().loadData(JsonTool.maptojson(map));
		return data.getData();
	}
}
