/*
 * Opens the detail screen for a tapped row of the submitted report list, copying that report's
 * fields into intent extras and starting it for a result with request code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier.entity.ReportDraft;
import com.android.orderlier0.ui.ReportInfoTday;
import com.android.orderlier0.ui.UserReportInfosDetail;

final class ReportItemClickListener implements AdapterView.OnItemClickListener 
{
	final ReportListHandler handler;
	
	
	ReportItemClickListener(ReportListHandler handler)
	{
		this.handler = handler;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		System.out.println("arg2=" + position);
		
		 Intent intent = new Intent();  
         //指定intent要启动的类  
         intent.setClass(handler.reportInfo, UserReportInfosDetail.class);  
		 // Row positions run one ahead of report list indexes, so position 1 reads element 0; each
		 // extra re-reads the same element. The "time" extra carries getId, which
		 // ReportListHandler fills with the report's date-time cut at its last colon.
		 intent.putExtra("time", ((ReportDraft) ReportInfoTday.getReportList(handler.reportInfo).get(position - 1)).getId());
		 intent.putExtra("title", ((ReportDraft) ReportInfoTday.getReportList(handler.reportInfo).get(position - 1)).getTitle());
		 intent.putExtra("content", ((ReportDraft) ReportInfoTday.getReportList(handler.reportInfo).get(position - 1)).getContent());
		 intent.putExtra("infoId", ((ReportDraft) ReportInfoTday.getReportList(handler.reportInfo).get(position - 1)).getInfoId()); 
		 intent.putExtra("reviewunreadcounts", ((ReportDraft) ReportInfoTday.getReportList(handler.reportInfo).get(position - 1)).getReviewunreadcounts()); 
		 intent.putExtra("addr",((ReportDraft) ReportInfoTday.getReportList(handler.reportInfo).get(position - 1)).getAddr());

		 // Latitude and longitude go in as doubles; ReportListHandler stores 0.0 for reports that
		 // came without a location.
		 double latitude=((ReportDraft) ReportInfoTday.getReportList(handler.reportInfo).get(position - 1)).getLatitude();
		 double longitude=((ReportDraft) ReportInfoTday.getReportList(handler.reportInfo).get(position - 1)).getLongitude();
         intent.putExtra("latitude",latitude);
         intent.putExtra("longitude",longitude);
         //启动指定的Activity  
         handler.reportInfo.startActivityForResult(intent, 1);
	}
}
