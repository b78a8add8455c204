/*
 * Handles submitting the filter dialog. It builds the start and end filters from the date text and
 * requires a date, a selected department and a non-empty search-key field. It then clears the
 * record list, calls startIrregularLoad and startOkLoad with those filters, and cancels the
 * dialog. Any failed requirement shows a toast and returns with the dialog still open. The
 * search-key field's text becomes the schedule ID, replacing one chosen in the schedule list.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

import java.util.ArrayList;

public final class SubmitClickListener3 implements View.OnClickListener {
    final Statistic_Check_Info_New_Activity activity;

    public SubmitClickListener3(Statistic_Check_Info_New_Activity instance) {
        activity = instance;
    }

    @Override
    public final void onClick(View view) {
        // Expects the date text as yyyy-MM-dd with at least 10 characters; shorter text is treated
        // as no date and rejected by the empty-date check.
        String tmpday0 = Statistic_Check_Info_New_Activity.getSearchDateView(activity).getText().toString().trim();
        Statistic_Check_Info_New_Activity.getLogTag(activity);
        String logInfo = "tmpday2=" + tmpday0;
        // yyyy-MM-dd -> yyyyMMdd
        String tmpday = tmpday0.length() < 10 ? "" : tmpday0.substring(0, 4) + tmpday0.substring(5, 7) + tmpday0.substring(8, 10);
        // Each filter is the compact date followed by the activity's start or end time of day.
        // Both are stored before validation, so with no date they hold the time strings alone.
        String class_start_time = tmpday + Statistic_Check_Info_New_Activity.getStartTimeOfDay(activity);
        Statistic_Check_Info_New_Activity.setStartDateFilter(activity, class_start_time);
        String class_end_time = tmpday + Statistic_Check_Info_New_Activity.getEndTimeOfDay(activity);
        Statistic_Check_Info_New_Activity.setEndDateFilter(activity, class_end_time);
        Statistic_Check_Info_New_Activity.getLogTag(activity);
        String logInfo1 = "button_submit.setOnClickListener class_start_time=" + Statistic_Check_Info_New_Activity.getStartDateFilter(activity);
        Statistic_Check_Info_New_Activity.getLogTag(activity);
        String logInfo2 = "button_submit.setOnClickListener class_end_time=" + Statistic_Check_Info_New_Activity.getEndDateFilter(activity);
        String currentDepartmentId = Statistic_Check_Info_New_Activity.getSelectedDepId(activity);
        // tmpday is empty only when the trimmed date text has fewer than 10 characters.
        if (tmpday == null || tmpday.equals("")) {
            Toast.makeText(activity.getApplicationContext(), "请选择日期!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Null or empty means no department row was tapped; the all-departments ID "0" passes this
        // check.
        if (currentDepartmentId == null || currentDepartmentId.equals("")) {
            Toast.makeText(activity.getApplicationContext(), "请选择部门!", Toast.LENGTH_SHORT).show();
            return;
        }
        //读取班次输入
        String tempClass = Statistic_Check_Info_New_Activity.getSearchKeyEdit(activity).getText().toString().trim();
        // This overwrites any schedule ID set by ScheduleItemClickListener2 and the default "0"
        // set by StatisticHandler.
        Statistic_Check_Info_New_Activity.setScheduleId(activity, tempClass);

        if (!Statistic_Check_Info_New_Activity.getScheduleId(activity).equals("")) {
            //清空列表
            ArrayList<String> tmpList = new ArrayList<String>();
            tmpList.removeAll(tmpList);
            // An empty adapter clears rows from the previous query before the new loads report
            // back.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity.getApplicationContext(),
                    android.R.layout.simple_list_item_1);
            Statistic_Check_Info_New_Activity.getCheckListView(activity).setAdapter(adapter);
            Statistic_Check_Info_New_Activity.getLogTag(activity);
            String ss1 = "班次信息获取成功 class_start_time=" + Statistic_Check_Info_New_Activity.getStartDateFilter(activity);
            Statistic_Check_Info_New_Activity.getLogTag(activity);
            String ss2 = "班次信息获取成功 class_end_time=" + Statistic_Check_Info_New_Activity.getEndDateFilter(activity);


            // Both loads receive the same user, department, check flag, schedule ID and
            // getSearchKey value. startOkLoad takes the department from the local read above,
            // which holds the same value.
            Statistic_Check_Info_New_Activity.startIrregularLoad(activity, Statistic_Check_Info_New_Activity.getUserId(activity),
            		Statistic_Check_Info_New_Activity.getSelectedDepId(activity), Statistic_Check_Info_New_Activity.getCheckFlag(activity),
            		Statistic_Check_Info_New_Activity.getScheduleId(activity), Statistic_Check_Info_New_Activity.getSearchKey(activity));
            Statistic_Check_Info_New_Activity.startOkLoad(activity, Statistic_Check_Info_New_Activity.getUserId(activity), currentDepartmentId,
            		Statistic_Check_Info_New_Activity.getCheckFlag(activity), Statistic_Check_Info_New_Activity.getScheduleId(activity),
            		Statistic_Check_Info_New_Activity.getSearchKey(activity));
            //关闭对话框
            Statistic_Check_Info_New_Activity.getFilterDialog(activity).cancel();
        } else {
            // Reached when the search-key field is blank after trimming.
            Toast.makeText(activity.getApplicationContext(), "请选择班次!", Toast.LENGTH_SHORT).show();
        }
    }
}
