/*
 * Opens the detail screen for a tapped row. It copies the row's fields into Intent extras and uses
 * "" for any missing field. It joins STARTTIME and ENDTIME into one "start-end" value. It starts
 * the screen with request code 1, so ExplainCheckFragment.onActivityResult can drop the row after
 * an approval.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.Explain_Check_Info_Activity;

final class ItemClickListener8 implements AdapterView.OnItemClickListener {
    private final ExplainCheckFragment fragment;

    ItemClickListener8(ExplainCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent infoIntent = new Intent();
        infoIntent.setClass(fragment.getActivity(), Explain_Check_Info_Activity.class);
        // Row data is read at position - 1, because the list's positions here run one ahead of the
        // dataList indexes.
        String explainName = fragment.dataList.get(position - 1).get("EMPLOYEE_NAME") == null ?
                "" :
                (String) fragment.dataList.get(position - 1).get("EMPLOYEE_NAME");
        infoIntent.putExtra("explain_name", explainName);
        String timecardFlag = fragment.dataList.get(position - 1).get("TIMECARD_FLAG") == null ?
                "" :
                (String) fragment.dataList.get(position - 1).get("TIMECARD_FLAG");
        infoIntent.putExtra("timecard_flag", timecardFlag);
        String signTime = fragment.dataList.get(position - 1).get("CREATE_TIME") == null ?
                "" :
                (String) fragment.dataList.get(position - 1).get("CREATE_TIME");
        infoIntent.putExtra("signtime", signTime);
        String startTime = fragment.dataList.get(position - 1).get("STARTTIME") == null ?
                "" :
                (String) fragment.dataList.get(position - 1).get("STARTTIME");
        String endTime = fragment.dataList.get(position - 1).get("ENDTIME") == null ?
                "" :
                (String) fragment.dataList.get(position - 1).get("ENDTIME");
        // If both times are missing, this gives "-".
        String scheduletime = startTime + "-" + endTime;
        infoIntent.putExtra("scheduletime", scheduletime);
        String explainState = fragment.dataList.get(position - 1).get("APPLICATE_STATE") == null ?
                "" :
                (String) fragment.dataList.get(position - 1).get("APPLICATE_STATE");
        infoIntent.putExtra("explain_state", explainState);
        String reason = fragment.dataList.get(position - 1).get("REASON") == null ?
                "" :
                (String) fragment.dataList.get(position - 1).get("REASON");
        infoIntent.putExtra("reason", reason);
        String checkReview = fragment.dataList.get(position - 1).get("CHECK_VIEW") == null ?
                "" :
                (String) fragment.dataList.get(position - 1).get("CHECK_VIEW");
        infoIntent.putExtra("check_review", checkReview);
        // The fragment later matches the returned "Id" extra against each row's ID to remove the
        // row.
        String recordId = fragment.dataList.get(position - 1).get("ID") == null ?
                "" :
                (String) fragment.dataList.get(position - 1).get("ID");
        infoIntent.putExtra("id", recordId);
        // Because the fragment starts the screen, the result goes to the fragment's own
        // onActivityResult.
        fragment.startActivityForResult(infoIntent, 1);
    }
}
