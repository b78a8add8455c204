/*
 * Confirms the search dialog. It reads the start and end date labels and rejects missing or
 * reversed ranges with toasts. Otherwise it stores the labels on the activity, clears the old
 * report rows, and calls queryReport with the user, company and report ids and compact yyyyMMdd
 * bounds. The dialog is cancelled once a range that is not reversed is accepted, even when the
 * labels are too short to query.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

public final class QueryConfirmListener2 implements View.OnClickListener {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public QueryConfirmListener2(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!AppUtils.isFastClick()) {
            boolean valid = true;
            String startDate = this.activity.startDateView.getText().toString().trim();
            String endDate = this.activity.endDateView.getText().toString().trim();
            // The labels still hold their placeholder text when no date was picked; the start
            // check comes first, so only one toast shows when both are unset.
            if ("开始时间".equals(startDate)) {
                Toast.makeText(this.activity, "请选择开始时间", 1000).show();
                valid = false;
            } else if ("结束时间".equals(endDate)) {
                Toast.makeText(this.activity, "请选择结束时间", 1000).show();
                valid = false;
            }
            if (valid) {
                // The dashed label text is stored as the activity's start and end times here,
                // replacing the separator-free form stored by DateSetListener3.
                Statistic_Info_Report_Employee_Daily_Activity.setStartTime(this.activity, startDate);
                Statistic_Info_Report_Employee_Daily_Activity.setEndTime(this.activity, endDate);
                this.activity.deptView.getText().toString().trim();
                if (!startDate.trim().equals("") && !endDate.trim().equals("")) {
                    // String comparison orders zero-padded year-month-day labels by date.
                    if (startDate.compareTo(endDate) > 0) {
                        Toast.makeText(this.activity, "开始时间不可以在结束时间之后!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Labels shorter than 10 characters skip the query but still reach the
                        // cancel below.
                        if (startDate.length() >= 10) {
                            if (endDate.length() >= 10) {
                                // yyyy-MM-dd -> yyyyMMdd
                                String startTime = startDate.substring(0, 4) + startDate.substring(5, 7) + startDate.substring(8, 10);
                                // Characters 0 to 3, 5 to 6 and 8 to 9 are kept, which drops the
                                // dashes at positions 4 and 7.
                                String endTime = endDate.substring(0, 4) + endDate.substring(5, 7) + endDate.substring(8, 10);
                                System.out.println("时间段:" + startTime + "-" + endTime);
                                // Old rows are cleared and the adapter notified before listView
                                // gets an empty adapter, so no stale rows show while the query
                                // runs; EmployeeCountHandler appends the new rows to this same
                                // list.
                                if (Statistic_Info_Report_Employee_Daily_Activity.getAllCounts(this.activity) != null) {
                                    Statistic_Info_Report_Employee_Daily_Activity.getAllCounts(this.activity).clear();
                                }
                                if (this.activity.reportAdapter != null) {
                                    this.activity.reportAdapter.notifyDataSetChanged();
                                }
                                this.activity.listView.setAdapter(new ArrayAdapter(this.activity.getApplicationContext(), android.R.layout.simple_list_item_1));
                                this.activity.currentDateView.setText(startDate + "-" + endDate);
                                // queryReport receives the compact times, while the activity keeps
                                // the dashed ones set above.
                                this.activity.queryReport(Statistic_Info_Report_Employee_Daily_Activity.getUserId(this.activity), Statistic_Info_Report_Employee_Daily_Activity.getCompId(this.activity), Statistic_Info_Report_Employee_Daily_Activity.getReportId(this.activity), startTime, endTime);
                            }
                        }
                        Statistic_Info_Report_Employee_Daily_Activity.getSearchDialog(this.activity).cancel();
                    }
                } else {
                    // Reached only when a trimmed label is empty.
                    Toast.makeText(this.activity, "开始时间、结束时间、部门都不能为空!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
