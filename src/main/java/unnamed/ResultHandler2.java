/*
 * Handler on the list fragment that takes replies from the worker threads and first dismisses any
 * progress dialog. It applies each reply to weiboList by message code: 1 appends a page, 2 flips
 * FOCUS on all rows of one author, 3 toggles ISPRAISE and ZAN on one row, and 5 replaces one row.
 * A reply counts as success only when it is non-null and its code is "00". For cases 1, 2, 3 and
 * 5, success ends with an adapter refresh. In DATE_TIME and ORGIN_TIME, the text of today's and
 * yesterday's dates is swapped for the labels 今天 and 昨天.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;

import java.util.Map;

final class ResultHandler2 extends Handler
{
  final WeiboListFragment host;

  ResultHandler2(WeiboListFragment vh)
  {
    this.host = vh;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // i is shared across cases: case 2 uses it as a row counter, and case 3 uses it for the row's
    // current ISPRAISE value.
    int i = 0;
    // The dialog goes away for every message, whether it succeeds or fails.
    if (host.progressDialog != null)
      host.progressDialog.dismiss();
    switch (paramMessage.what)
    {
    case 1:
      PubDataList localPubDataList = (PubDataList)paramMessage.obj;
      if ((localPubDataList != null) && ("00".equals(localPubDataList.getCode())))
      {
        host.searchResults = localPubDataList.getData();
        // pageCount arrives as text, so non-numeric text throws NumberFormatException here.
        host.totalPage = Integer.parseInt(localPubDataList.getPage().getPageCount());
        // The first row is read unconditionally, so a "00" reply with empty data throws here.
        String firstDateTime = (String)((Map)host.searchResults.get(0)).get("DATE_TIME");
        // The filter listeners set loadFlag before a reload. Only the first page after that stores
        // the raw first DATE_TIME, before relabeling, as lastDateTime and maxTime.
        if (host.loadFlag)
        {
        	host.lastDateTime = firstDateTime;
        	host.maxTime = firstDateTime;
        	host.loadFlag = false;
        }
        for (int m = 0; m < host.searchResults.size(); m++)
        {
          // The today replacement runs first and the yesterday replacement runs on its result. A
          // stamp containing neither date text stays unchanged.
          String dateLabel = ((String)((Map)host.searchResults.get(m)).get("DATE_TIME")).replace(DateUtils.getToday(), "今天");
          dateLabel = dateLabel.replace(DateUtils.getYesterday(), "昨天");
          String originLabel = "";
          // A missing ORGIN_TIME is stored back as an empty string, not null.
          if (((Map)host.searchResults.get(m)).get("ORGIN_TIME") != null)
            originLabel = ((Map)host.searchResults.get(m)).get("ORGIN_TIME").toString();
          originLabel = originLabel.replace(DateUtils.getToday(), "今天");
          originLabel = originLabel.replace(DateUtils.getYesterday(), "昨天");
          ((Map)host.searchResults.get(m)).put("DATE_TIME", dateLabel);
          ((Map)host.searchResults.get(m)).put("ORGIN_TIME", originLabel);
        }
        // New rows are appended after the existing ones, so pages accumulate until weiboList is
        // cleared.
        host.weiboList.addAll(host.searchResults);
        // The filter listeners null the adapter, so the first page after a filter change creates a
        // WeiboAdapter and attaches it to listView.
        if (host.adapter == null)
        {
        	host.adapter = host.new WeiboAdapter(host.getActivity());
        	host.listView.setAdapter(host.adapter);
        }
        else
        {
        	host.adapter.notifyDataSetChanged();
        }
        // Example: totalPage 3 with currentPage 1 keeps load-more on; once currentPage reaches 3,
        // it is turned off.
        if (host.totalPage > host.currentPage)
        	host.listView.setPullLoadEnable(true);
        else
        	host.listView.setPullLoadEnable(false);
      }
      else
      {
    	  String toastText = "";
    	  // Only an empty weiboList gets the 没有新的微博~ text; otherwise the toast text stays empty.
    	  if (host.weiboList.size() <= 0)
    	    toastText = "没有新的微博~";
    	  host.listView.setPullLoadEnable(false);
    	  // A fragment that is not added has no activity to show a toast in, so the method returns
    	  // before the toast.
    	  if (!host.isAdded())
    	    return;
    	  Toast toast = Toast.makeText(host.getActivity(), toastText, Toast.LENGTH_SHORT);
    	  toast.setGravity(Gravity.CENTER, 0, 0); 
    	  toast.show();
      }
      return;
    case 2:
      PubData localPubData = (PubData)paramMessage.obj;
      if ((localPubData != null) && ("00".equals(localPubData.getCode())))
      {
        // arg1 is the tapped row. Its EMPLOYEE_ID and FOCUS decide the value written to every
        // matching row.
        int row = paramMessage.arg1;
        String employeeId = (String)host.weiboList.get(row).get("EMPLOYEE_ID");
        // FOCUS is read as a Double, and an absent value counts as 0.
        int focus = 0;
        if (host.weiboList.get(row).get("FOCUS") != null)
          focus = ((Double)host.weiboList.get(row).get("FOCUS")).intValue();
        // Example: a tapped row with FOCUS 0 sets 1.0 on every row that shares its EMPLOYEE_ID,
        // and a nonzero FOCUS sets 0.0.
        while (i < host.weiboList.size())
        {
          if (employeeId.equals(host.weiboList.get(i).get("EMPLOYEE_ID")))
          {
            if (focus == 0)
              host.weiboList.get(i).put("FOCUS", Double.valueOf(1D));
            else
              host.weiboList.get(i).put("FOCUS", Double.valueOf(0D));
          }
          i++;
        }
        host.adapter.notifyDataSetChanged();
      }
      return;
    case 3:
      localPubData = (PubData)paramMessage.obj;
      if ((localPubData != null) && ("00".equals(localPubData.getCode())))
      {
        int row = paramMessage.arg1;
        // i is still 0 here, so a missing ISPRAISE counts as not praised.
        if (host.weiboList.get(row).get("ISPRAISE") != null)
          i = ((Double)host.weiboList.get(row).get("ISPRAISE")).intValue();
        double praiseCount = 0D;
        if (host.weiboList.get(row).get("ZAN") != null)
          praiseCount = ((Double)host.weiboList.get(row).get("ZAN")).doubleValue();
        // Example: ISPRAISE 0 with ZAN 4 becomes 1 and 5, and ISPRAISE 1 with ZAN 5 becomes 0 and
        // 4.
        if (i == 0)
        {
          host.weiboList.get(row).put("ISPRAISE", Double.valueOf(1D));
          host.weiboList.get(row).put("ZAN", Double.valueOf(praiseCount + 1D));
        }
        else
        {
          host.weiboList.get(row).put("ISPRAISE", Double.valueOf(0D));
          host.weiboList.get(row).put("ZAN", Double.valueOf(praiseCount - 1D));
        }
        host.adapter.notifyDataSetChanged();
      }
      return;
    case 4:
      localPubData = (PubData)paramMessage.obj;
      if (localPubData == null)
      {
        return;
      }
	  if("99".equals(localPubData.getCode())){
      }else{
      }
      return;
    case 5:
      localPubDataList = (PubDataList)paramMessage.obj;
      if ((localPubDataList != null) && ("00".equals(localPubDataList.getCode())))
      {
        // The reply's first row is taken as the fresh copy of row arg1. Its dates are relabeled as
        // in case 1 before it replaces that row.
        Map<String, Object> localMap = localPubDataList.getData().get(0);
        int row = paramMessage.arg1;
        String dateTime = (String)localMap.get("DATE_TIME");
        String dateLabel = dateTime.replace(DateUtils.getToday(), "今天");
        dateLabel = dateLabel.replace(DateUtils.getYesterday(), "昨天");
        String originTime = "";
        if (localMap.get("ORGIN_TIME") != null)
          originTime = localMap.get("ORGIN_TIME").toString();
        String originLabel = originTime.replace(DateUtils.getToday(), "今天");
        originLabel = originLabel.replace(DateUtils.getYesterday(), "昨天");
        localMap.put("DATE_TIME", dateLabel);
        localMap.put("ORGIN_TIME", originLabel);
        host.weiboList.set(row, localMap);
        // Unlike cases 2 and 3, this case guards against a null adapter before refreshing.
        if (host.adapter != null)
          host.adapter.notifyDataSetChanged();
      }
      return;
    }
  }
}
