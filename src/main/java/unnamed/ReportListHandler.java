/*
 * Turns each page of submitted-report rows into ReportDraft objects appended to the activity's
 * report list. Only what 0 is handled; arg1 tells a first load (1, sent by ReportSearchThread)
 * from a load-more (2, sent by ReportLoadMoreTask). After a page it stores the total page count,
 * turns off pull-to-load once the last page is in, and either installs a new adapter or refreshes
 * the existing one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.entity.ReportDraft;
import com.android.orderlier0.ui.ReportInfoTday;

import java.util.List;
import java.util.Map;

public final class ReportListHandler extends Handler 
{
	final ReportInfoTday reportInfo;
	
	
	public ReportListHandler(ReportInfoTday reportInfo) 
	{
		this.reportInfo = reportInfo;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
		{
			PubDataList dslist = (PubDataList) msg.obj;
			// The progress dialog is closed first, whatever the result, unless the activity is
			// already finishing.
			if ((ReportInfoTday.getProgressDialog(reportInfo)).isShowing() && !reportInfo.isFinishing())
			{
				(ReportInfoTday.getProgressDialog(reportInfo)).dismiss();
			}
			
			// A null result or a code other than "00" counts as no data; on a first load this also
			// stops pull-to-load.
			if (dslist == null || !"00".equals(dslist.getCode()))
			{
				if(msg.arg1 == 1)
				{
					ReportInfoTday.getListView(reportInfo).setPullLoadEnable(false);
				}

				Toast.makeText(reportInfo.getApplicationContext(), "无已上报列表数据！", Toast.LENGTH_LONG).show();
				break;
			}
			
			List list = dslist.getData();
			if(list == null || list.isEmpty())
			{
				break;
			}
			
			int action = msg.arg1;
			
			// getPageCount arrives as a string and must parse as an int, or Integer.parseInt
			// throws NumberFormatException.
			reportInfo.pageNumber = Integer.parseInt(dslist.getPage().getPageCount());
			
			// 将返回结果转换为ReportDraft对象
			for (int i = 0; i < list.size(); i++)
			{
				ReportDraft reportDraft = new ReportDraft();

				reportDraft.setContent(((Map) list.get(i)).get("CONTENT").toString());
				reportDraft.setTitle(((Map) list.get(i)).get("INFO_TITLE").toString());
				reportDraft.setInfoId(((Map) list.get(i)).get("ID").toString());
				reportDraft.setCount((Double)((Map) list.get(i)).get("COUN"));
				// Missing LATITUDE or LONGITUDE become 0.0 and a missing LOC_DESC an empty string;
				// COUN and REVIEWCOUNT are cast to Double directly.
				reportDraft.setLatitude((((Map) list.get(i)).get("LATITUDE")==null)?0.0:(Double)((Map) list.get(i)).get("LATITUDE"));
				reportDraft.setLongitude((((Map) list.get(i)).get("LONGITUDE")==null)?0.0:(Double)((Map) list.get(i)).get("LONGITUDE"));
				reportDraft.setAddr((((Map) list.get(i)).get("LOC_DESC")==null)?"":(String)((Map) list.get(i)).get("LOC_DESC"));
				String reportDate = ((Map) list.get(i)).get("DATE_TIME").toString();
				// The text is cut at its last colon, so 10:15:30 becomes 10:15; DATE_TIME must
				// contain a colon for substring to succeed.
				reportDate = reportDate.substring(0, reportDate.lastIndexOf(":"));
				reportDraft.setId(reportDate);
				reportDraft.setReviewunreadcounts((Double)((Map) list.get(i)).get("REVIEWCOUNT"));

				ReportInfoTday.getReportList(reportInfo).add(reportDraft);
			}
			
			// With pageNumber 3 and pageIndex 3 the last page is in, so pull-to-load is turned
			// off.
			if(reportInfo.pageNumber <= reportInfo.pageIndex)
			{
				ReportInfoTday.getListView(reportInfo).setPullLoadEnable(false);
			}
			
			// 首次加载时创建适配器，加载更多时只刷新
			if(action == 1)
			{
				ReportInfoTday.setAdapter(reportInfo, reportInfo.new MyAdapter(reportInfo));
				ReportInfoTday.getListView(reportInfo).setAdapter(ReportInfoTday.getAdapter(reportInfo));
			}
			else
			{
				ReportInfoTday.getAdapter(reportInfo).notifyDataSetChanged();
			}

			// 点击已上报列表的某一项，启动已上报记录信息详细显示Activity
			ReportInfoTday.getListView(reportInfo).setOnItemClickListener(new ReportItemClickListener(this));
			break;
		}
		}
	}
}
