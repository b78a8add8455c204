/*
 * Opens the detail page for any tapped row of the abnormal records list and copies that row's
 * fields into Intent extras. Unlike the left-list listener, it applies no flag filter and sends
 * the sign date unchanged.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.SignHistoryActivity;
import com.android.orderlier0.ui.SignHistoryInfoActivity;

import java.util.Map;

/**
 * 签到历史列表项的点击事件监听
 */
public final class SignHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SignHistoryActivity activity;

    public SignHistoryItemClickListener(SignHistoryActivity signHistoryActivity) {
        activity = signHistoryActivity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter positions are shifted down by one to index the abnormal records, so position 1
        // reads index 0. SIGNTIME, DIRECTION, ADDRESS and IS_INRAIL fall back to "" when missing.
        String signTime = ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("SIGNTIME") != null ? (String) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("SIGNTIME") : "";
        String signResult = (String) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("SIGNRESULT");
        String purpose = ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("DIRECTION") != null ? (String) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("DIRECTION") : "";
        // These fields are passed through as found and are null when the key is absent.
        String startTime = (String) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("STARTTIME");
        String endTime = (String) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("ENDTIME");
        String reason = (String) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("REASON");
        String recordId = (String) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("ID");
        String signDate = (String) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("SIGNDATE");
        String address = ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("ADDRESS") != null ? (String) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("ADDRESS") : "";
        // When present, coordinates must be boxed Doubles. A missing coordinate becomes 0.0 and is
        // sent as a double extra.
        double longitude = ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("LONGITUDE") != null ? ((Double) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("LONGITUDE")).doubleValue() : 0.0D;
        double latitude = ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("LATITUDE") != null ? ((Double) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("LATITUDE")).doubleValue() : 0.0D;
        String scheduleId = (String) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("SCHEDULE_ID");
        String isInRail = ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("IS_INRAIL") != null ? (String) ((Map) SignHistoryActivity.getAbnormalRecords(activity).get(position - 1)).get("IS_INRAIL") : "";
        Intent intent = new Intent();
        intent.setClass(activity, SignHistoryInfoActivity.class);
        intent.putExtra("signtime", signTime);
        intent.putExtra("signresult", signResult);
        intent.putExtra("purpose", purpose);
        intent.putExtra("starttime", startTime);
        intent.putExtra("endtime", endTime);
        intent.putExtra("reason", reason);
        intent.putExtra("id", recordId);
        // SIGNDATE goes out as "date" exactly as stored, with no characters removed and no null
        // check.
        intent.putExtra("date", signDate);
        intent.putExtra("addr", address);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("schedule_id", scheduleId);
        intent.putExtra("is_inrail", isInRail);
        activity.startActivity(intent);
    }
}
