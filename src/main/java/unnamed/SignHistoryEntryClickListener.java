/*
 * Opens the detail page for a tapped row of the left sign history list, but only when the row's
 * flag is "2" or "3". Other rows only log their flag. The row's fields are copied into Intent
 * extras, using "" or 0.0 fallbacks for some of them. Three fixed characters are removed from the
 * sign date before it is sent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.SignHistoryActivity;
import com.android.orderlier0.ui.SignHistoryInfoActivity;

import java.util.Map;

/**
 * 签到历史列表项的点击事件监听，仅 flag 为 2 或 3 的记录打开详情
 */
public final class SignHistoryEntryClickListener implements AdapterView.OnItemClickListener {
    final SignHistoryActivity activity;

    public SignHistoryEntryClickListener(SignHistoryActivity signHistoryActivity) {
        activity = signHistoryActivity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter positions are shifted down by one to index the left rows, so position 3 reads
        // index 2.
        System.out.println((new StringBuilder("flag=")).append(((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("flag")).toString());
        // The flag must be present, because equals is called on it. It is compared as the strings
        // "3" and "2".
        if (((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("flag").equals("3") || ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("flag").equals("2")) {
            // SIGNTIME, DIRECTION, ADDRESS and IS_INRAIL fall back to "" when missing. The other
            // string fields pass through unchanged and may be null.
            String signTime = ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("SIGNTIME") != null ? (String) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("SIGNTIME") : "";
            String signResult = (String) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("SIGNRESULT");
            String purpose = ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("DIRECTION") != null ? (String) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("DIRECTION") : "";
            String startTime = (String) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("STARTTIME");
            String endTime = (String) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("ENDTIME");
            String reason = (String) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("REASON");
            String recordId = (String) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("ID");
            String signDate = (String) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("SIGNDATE");
            String address = ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("ADDRESS") != null ? (String) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("ADDRESS") : "";
            // When present, coordinates must be boxed Doubles. A missing coordinate becomes 0.0.
            double longitude = ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("LONGITUDE") != null ? ((Double) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("LONGITUDE")).doubleValue() : 0.0D;
            double latitude = ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("LATITUDE") != null ? ((Double) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("LATITUDE")).doubleValue() : 0.0D;
            String scheduleId = (String) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("SCHEDULE_ID");
            String isInRail = ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("IS_INRAIL") != null ? (String) ((Map) SignHistoryActivity.getLeftRows(activity).get(position - 1)).get("IS_INRAIL") : "";
            // SIGNDATE must be non-null, because replace is called on it. Each of the three fixed
            // characters is removed wherever it occurs, and the result is sent as "date".
            String date = signDate.replace("\u5E74", "").replace("\u6708", "").replace("\u65E5", "");
            System.out.println((new StringBuilder("aaaaaaaaaaaaa>>>>>")).append(date).toString());
            Intent intent = new Intent();
            intent.setClass(activity, SignHistoryInfoActivity.class);
            intent.putExtra("signtime", signTime);
            intent.putExtra("signresult", signResult);
            intent.putExtra("purpose", purpose);
            intent.putExtra("starttime", startTime);
            intent.putExtra("endtime", endTime);
            intent.putExtra("reason", reason);
            intent.putExtra("id", recordId);
            intent.putExtra("date", date);
            intent.putExtra("addr", address);
            // Longitude and latitude are sent as double extras; every other extra is a String.
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            intent.putExtra("schedule_id", scheduleId);
            intent.putExtra("is_inrail", isInRail);
            System.out.println((new StringBuilder("is_inrail>>>>>>>>>>>>")).append(isInRail).toString());
            System.out.println((new StringBuilder("schedule_id>>>>>>>>>>>>")).append(scheduleId).toString());
            activity.startActivity(intent);
        }
    }
}
