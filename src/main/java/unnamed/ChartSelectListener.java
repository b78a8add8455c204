/*
 * Opens a drill-down screen when a slice of the attendance pie chart is tapped. StatMessageHandler
 * builds the chart and passes in the label array it used for the slices. The selected entry's
 * index picks a label, and a substring test on that label chooses one of six categories. Each
 * branch reads the shared counts, the first summary row and the selected department, shift and
 * date from the handler's fragment. It then starts Statistic_Check_Info_New_Activity with those
 * values as extras, or shows a toast when the count it needs is zero.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;
import com.github.mikephil.charting.charts.ChartEntry;
import com.github.mikephil.charting.charts.ChartValueListener;

import java.text.NumberFormat;
import java.util.Map;

final class ChartSelectListener implements ChartValueListener {

    /**
     * Gives access to the fragment whose fields hold the current counts, rows and selections; this
     * listener only reads them.
     */
    final StatMessageHandler handler;
    /**
     * Slice labels in the same order as the chart's entries; each is a category word followed by
     * its count, such as "迟到5 (1人申诉)".
     */
    private final String[] titles;

    ChartSelectListener(final StatMessageHandler messageHandler,final String[] strings){
        handler=messageHandler;
        titles = strings;
    }

    /**
     * The six branches differ only in the fragment count they use, the category word and the
     * checkflag value they send.
     */
    @Override
    public final void onValueSelected(final ChartEntry chartEntry) {
        // Debug output of the selected entry's value and index to standard output.
        System.out.println("Entry.getVal()" + chartEntry.getValue());
        System.out.println("Entry.getVal()" + chartEntry.index);
        // The index is a position in titles, not a fixed category, because zero-count categories
        // get no slice: with okCount 0 and noXbCount 3, index 0 is "未签退3". An index outside titles
        // throws ArrayIndexOutOfBoundsException.
        String sort = titles[chartEntry.index];
        // Labels carry a count and sometimes an appeal note, so the category is found with indexOf
        // rather than equals; none of the six words contains another, so the chain picks the
        // category the label was built from.
        if (sort.indexOf("未签到") >= 0) {
            // The local named date holds selectedDepId, which becomes the "depid" extra.
            String date = handler.fragment.selectedDepId;
            // Department name from the first summary row, or an empty string when absent;
            // classRows is filled with at least one row in the handler branch that also installs
            // this listener.
            String deptName = handler.fragment.classRows.get(0).get("NAME") == null ? "" : handler.fragment.classRows.get(0).get("NAME").toString();

            // Details open only if the total and this branch's count (okCount, filled from
            // CHECK_NO_SB) are both positive; a positive total also keeps the float division below
            // from giving Infinity or NaN.
            if (handler.fragment.totalCount > 0 && handler.fragment.okCount > 0) {
                Intent intent = new Intent(handler.fragment.getActivity(), Statistic_Check_Info_New_Activity.class);
                intent.putExtra("depid", date);
                intent.putExtra("depname", deptName);
                // Default-locale formatter with no fraction digits, so the share is rounded to a
                // whole number: 3 of 7 gives 42.857… and "43".
                NumberFormat formater = NumberFormat.getInstance();
                formater.setMaximumFractionDigits(0);
                String strPercent = formater.format(((float) handler.fragment.okCount / (float) handler.fragment.totalCount) * 100.0f);
                // Title joins the current classNameView text, the category word and the count,
                // e.g. "<text> 未签到 (3)".
                intent.putExtra("emps_title", handler.fragment.classNameView.getText() + " 未签到 (" + handler.fragment.okCount + ")");
                intent.putExtra("emps_percent", strPercent+"%");
                // Flag per branch: "0" here, "3" for 未签退, "1" for 迟到, "4" for 早退, "2" for 正常, "5"
                // for 请假.
                intent.putExtra("checkflag", "0");
                intent.putExtra("schedule_id", handler.fragment.selectedClass);
                // Date text as shown, hyphens kept, unlike the loaders, which strip them before
                // querying.
                intent.putExtra("in_time", handler.fragment.dateText.getText().toString());
                handler.fragment.startActivity(intent);
            } else {
                // A zero count or zero total only shows a short toast; nothing is launched.
                Toast.makeText(handler.fragment.getActivity(), "未签到的人数为0，不可点击进入下一步！", Toast.LENGTH_SHORT).show();
            }
        }else if(sort.indexOf("未签退") >=0){

            // Same steps as the 未签到 branch, driven by noXbCount (from CHECK_NO_XB) with checkflag
            // "3".
            String date = handler.fragment.selectedDepId;
            String deptName = handler.fragment.classRows.get(0).get("NAME") == null ? "" : handler.fragment.classRows.get(0).get("NAME").toString();
            if (handler.fragment.totalCount > 0 && handler.fragment.noXbCount > 0) {
                Intent intent = new Intent(handler.fragment.getActivity(), Statistic_Check_Info_New_Activity.class);
                intent.putExtra("depid", date);
                intent.putExtra("depname", deptName);
                NumberFormat formater = NumberFormat.getInstance();
                formater.setMaximumFractionDigits(0);
                String strPercent = formater.format(((float) handler.fragment.noXbCount / (float) handler.fragment.totalCount) * 100.0f);
                intent.putExtra("emps_title", handler.fragment.classNameView.getText() + " 未签退 (" + handler.fragment.noXbCount + ")");
                intent.putExtra("emps_percent", strPercent+"%");
                intent.putExtra("checkflag", "3");
                intent.putExtra("schedule_id", handler.fragment.selectedClass);
                intent.putExtra("in_time", handler.fragment.dateText.getText().toString());
                handler.fragment.startActivity(intent);
            } else {
                Toast.makeText(handler.fragment.getActivity(), "未签退的人数为0，不可点击进入下一步！", Toast.LENGTH_SHORT).show();
            }

        }else if(sort.indexOf("迟到") >= 0){

            String date = handler.fragment.selectedDepId;
            String deptName = handler.fragment.classRows.get(0).get("NAME") == null ? "" : handler.fragment.classRows.get(0).get("NAME").toString();
            // 迟到 uses errorCount, filled from CHECK_ERROR, with checkflag "1".
            if (handler.fragment.totalCount > 0 && handler.fragment.errorCount > 0) {
                Intent intent = new Intent(handler.fragment.getActivity(), Statistic_Check_Info_New_Activity.class);
                intent.putExtra("depid", date);
                intent.putExtra("depname", deptName);
                NumberFormat formater = NumberFormat.getInstance();
                formater.setMaximumFractionDigits(0);
                String strPercent = formater.format(((float) handler.fragment.errorCount / (float) handler.fragment.totalCount) * 100.0f);
                intent.putExtra("emps_title", handler.fragment.classNameView.getText() + " 迟到 (" + handler.fragment.errorCount + ")");
                intent.putExtra("emps_percent", strPercent+"%");
                intent.putExtra("checkflag", "1");
                intent.putExtra("schedule_id", handler.fragment.selectedClass);
                intent.putExtra("in_time", handler.fragment.dateText.getText().toString());
                handler.fragment.startActivity(intent);
            } else {
                Toast.makeText(handler.fragment.getActivity(), "迟到的人数为0，不可点击进入下一步！", Toast.LENGTH_SHORT).show();
            }

        }else if(sort.indexOf("早退") >= 0){

            String date = handler.fragment.selectedDepId;
            String deptName = handler.fragment.classRows.get(0).get("NAME") == null ? "" : handler.fragment.classRows.get(0).get("NAME").toString();
            // 早退 uses noSignCount, which StatMessageHandler fills from CHECK_EARLY, with checkflag
            // "4".
            if (handler.fragment.totalCount > 0 && handler.fragment.noSignCount > 0) {
                Intent intent = new Intent(handler.fragment.getActivity(), Statistic_Check_Info_New_Activity.class);
                intent.putExtra("depid", date);
                intent.putExtra("depname", deptName);
                NumberFormat formater = NumberFormat.getInstance();
                formater.setMaximumFractionDigits(0);
                String strPercent = formater.format(((float) handler.fragment.noSignCount / (float) handler.fragment.totalCount) * 100.0f);
                intent.putExtra("emps_title", handler.fragment.classNameView.getText() + " 早退 (" + handler.fragment.noSignCount + ")");
                intent.putExtra("emps_percent", strPercent+"%");
                intent.putExtra("checkflag", "4");
                intent.putExtra("schedule_id", handler.fragment.selectedClass);
                intent.putExtra("in_time", handler.fragment.dateText.getText().toString());
                handler.fragment.startActivity(intent);
            } else {
                Toast.makeText(handler.fragment.getActivity(), "早退的人数为0，不可点击进入下一步！", Toast.LENGTH_SHORT).show();
            }

        }else if(sort.indexOf("正常") >= 0){

            String date = handler.fragment.selectedDepId;
            String deptName = handler.fragment.classRows.get(0).get("NAME") == null ? "" : handler.fragment.classRows.get(0).get("NAME").toString();
            // 正常 uses leaveCount, filled from CHECK_OK, with checkflag "2".
            if (handler.fragment.totalCount > 0 && handler.fragment.leaveCount > 0) {
                Intent intent = new Intent(handler.fragment.getActivity(), Statistic_Check_Info_New_Activity.class);
                intent.putExtra("depid", date);
                intent.putExtra("depname", deptName);
                NumberFormat formater = NumberFormat.getInstance();
                formater.setMaximumFractionDigits(0);
                String strPercent = formater.format(((float) handler.fragment.leaveCount / (float) handler.fragment.totalCount) * 100.0f);
                intent.putExtra("emps_title", handler.fragment.classNameView.getText() + " 正常 (" + handler.fragment.leaveCount + ")");
                intent.putExtra("emps_percent", strPercent+"%");
                intent.putExtra("checkflag", "2");
                intent.putExtra("schedule_id", handler.fragment.selectedClass);
                intent.putExtra("in_time", handler.fragment.dateText.getText().toString());
                handler.fragment.startActivity(intent);
            } else {
                Toast.makeText(handler.fragment.getActivity(), "正常的人数为0，不可点击进入下一步！", Toast.LENGTH_SHORT).show();
            }

        }else if(sort.indexOf("请假") >= 0){
            String date = handler.fragment.selectedDepId;
            String deptName = handler.fragment.classRows.get(0).get("NAME") == null ? "" : handler.fragment.classRows.get(0).get("NAME").toString();
            // 请假 uses earlyCount, filled from LEAVE, with checkflag "5".
            if (handler.fragment.totalCount > 0 && handler.fragment.earlyCount > 0) {
                Intent intent = new Intent(handler.fragment.getActivity(), Statistic_Check_Info_New_Activity.class);
                intent.putExtra("depid", date);
                intent.putExtra("depname", deptName);
                NumberFormat formater = NumberFormat.getInstance();
                formater.setMaximumFractionDigits(0);
                String strPercent = formater.format(((float) handler.fragment.earlyCount / (float) handler.fragment.totalCount) * 100.0f);
                intent.putExtra("emps_title", handler.fragment.classNameView.getText() + " 请假 (" + handler.fragment.earlyCount + ")");
                intent.putExtra("emps_percent", strPercent+"%");
                intent.putExtra("checkflag", "5");
                intent.putExtra("schedule_id", handler.fragment.selectedClass);
                intent.putExtra("in_time", handler.fragment.dateText.getText().toString());
                handler.fragment.startActivity(intent);
            } else {
                Toast.makeText(handler.fragment.getActivity(), "请假的人数为0，不可点击进入下一步！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
