/*
 * Applies the date picked in the dialog to the start or end field of the day-report screen, chosen
 * by the screen's selected index: 0 for start, 1 for end. A start pick stores year, month and day
 * joined without separators as the minimum date. An end pick stores the same form as the report
 * token and compares the two as strings. An end earlier than the start is rejected with a centred
 * toast. Any other index is ignored.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportInfoTday;

public final class ReportDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ReportInfoTday tday;

    public ReportDateSetListener(ReportInfoTday tday) {
        this.tday = tday;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (ReportInfoTday.getSelectedIndex(this.tday) == 0) {
            ReportInfoTday.setStartYear(this.tday, ReportInfoTday.padTwoDigits(year));
            // DatePicker numbers months from 0, so adding 1 turns a July pick (6) into 7 before
            // formatting.
            ReportInfoTday.setStartMonth(this.tday, ReportInfoTday.padTwoDigits(monthOfYear + 1));
            ReportInfoTday.setStartDay(this.tday, ReportInfoTday.padTwoDigits(dayOfMonth));
            // The compact form lets plain string comparison order dates, as long as each part
            // always has the same width.
            ReportInfoTday.setMinDate(this.tday,
                    new StringBuilder().append(ReportInfoTday.getStartYear(this.tday))
                            .append(ReportInfoTday.getStartMonth(this.tday))
                            .append(ReportInfoTday.getStartDay(this.tday)).toString());
            // The visible start text uses the same parts joined with "-" separators.
            this.tday.startDateView
                    .setText(new StringBuilder().append(ReportInfoTday.getStartYear(this.tday)).append("-")
                            .append(ReportInfoTday.getStartMonth(this.tday)).append("-")
                            .append(ReportInfoTday.getStartDay(this.tday)).toString());
        } else {
            if (1 == ReportInfoTday.getSelectedIndex(this.tday)) {
                ReportInfoTday.setEndYear(this.tday, ReportInfoTday.padTwoDigits(year));
                ReportInfoTday.setEndMonth(this.tday, ReportInfoTday.padTwoDigits(monthOfYear + 1));
                ReportInfoTday.setEndDay(this.tday, ReportInfoTday.padTwoDigits(dayOfMonth));
                this.tday.endDateView.setText(new StringBuilder().append(ReportInfoTday.getEndYear(this.tday))
                        .append("-").append(ReportInfoTday.getEndMonth(this.tday)).append("-")
                        .append(ReportInfoTday.getEndDay(this.tday)).toString());
                ReportInfoTday.setReportToken(this.tday,
                        new StringBuilder().append(ReportInfoTday.getEndYear(this.tday))
                                .append(ReportInfoTday.getEndMonth(this.tday))
                                .append(ReportInfoTday.getEndDay(this.tday)).toString());
                // A positive result means the start string sorts after the end string, for example
                // a start day later than the end day in the same month and year.
                if (ReportInfoTday.getMinDate(this.tday).compareTo(ReportInfoTday.getReportToken(this.tday)) > 0) {
                    Toast toast = Toast.makeText(this.tday, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // Only the end field's text is reset; the stored end year, month, day and
                    // token keep the rejected values.
                    this.tday.endDateView.setText("请选择结束时间");
                }
            }
        }
    }

}
