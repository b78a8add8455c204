/*
 * Opens the report detail activity for a tapped row of the report list. The matching ReportDraft's
 * fields are passed as intent extras. The drafts are reached through the activity held by the
 * ReportListHandler3 that installed this listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier.entity.ReportDraft;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;
import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

final class ReportItemClickListener3 implements AdapterView.OnItemClickListener {
    final ReportListHandler3 handler;

    ReportItemClickListener3(ReportListHandler3 handler) {
        this.handler = handler;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Prints the tapped position to standard output.
        System.out.println("arg2="+position);
        Intent it=new Intent();
        it.setClass(handler.activity, Statistic_Info_Report_Detail_Activity.class);
        // List positions run one ahead of getReportDrafts indices, so position 1 opens the first
        // draft. The "time" extra carries the draft id, which ReportListHandler3 sets to DATE_TIME
        // cut at its last colon.
        it.putExtra("time", ((ReportDraft) Statistic_Info_Report_List_Activity.getReportDrafts(handler.activity).get(position-1)).getId());
        it.putExtra("title", ((ReportDraft) Statistic_Info_Report_List_Activity.getReportDrafts(handler.activity).get(position-1)).getTitle());
        it.putExtra("content", ((ReportDraft) Statistic_Info_Report_List_Activity.getReportDrafts(handler.activity).get(position-1)).getContent());
        it.putExtra("infoId", ((ReportDraft) Statistic_Info_Report_List_Activity.getReportDrafts(handler.activity).get(position-1)).getInfoId());
        it.putExtra("employeename", ((ReportDraft) Statistic_Info_Report_List_Activity.getReportDrafts(handler.activity).get(position-1)).getEmployeeName());
        it.putExtra("department", ((ReportDraft) Statistic_Info_Report_List_Activity.getReportDrafts(handler.activity).get(position-1)).getDepartmentName());
        it.putExtra("locdesc", ((ReportDraft) Statistic_Info_Report_List_Activity.getReportDrafts(handler.activity).get(position-1)).getLocationdesc());
        // The coordinates are 0 when the server sent no LATITUDE or LONGITUDE, since the handler
        // fills in 0 for a missing value.
        double latitude=((ReportDraft) Statistic_Info_Report_List_Activity.getReportDrafts(handler.activity).get(position-1)).getLatitude();
        double longitude=((ReportDraft) Statistic_Info_Report_List_Activity.getReportDrafts(handler.activity).get(position-1)).getLongitude();
        it.putExtra("latitude", latitude);
        it.putExtra("longitude", longitude);
        it.putExtra("phone", ((ReportDraft) Statistic_Info_Report_List_Activity.getReportDrafts(handler.activity).get(position-1)).getPhone());
        // The detail screen is started for a result with request code 1, so the list activity can
        // recognise its return.
        handler.activity.startActivityForResult(it,1);
    }
}
