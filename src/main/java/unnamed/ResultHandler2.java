package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;

import java.util.Map;

/**
 * Applies worker-thread results to the list fragment. The what field selects the case, and arg1
 * carries the row index where one is needed.
 */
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
    int i = 0;
    // The progress dialog is dismissed for every message, whether it reports success or failure.
    if (host.progressDialog != null)
      host.progressDialog.dismiss();
    switch (paramMessage.what)
    {
    case 1:
      PubDataList localPubDataList = (PubDataList)paramMessage.obj;
      // Code "00" means success. The get(0) below assumes that a successful page holds at least
      // one row.
      if ((localPubDataList != null) && ("00".equals(localPubDataList.getCode())))
      {
        host.searchResults = localPubDataList.getData();
        host.totalPage = Integer.parseInt(localPubDataList.getPage().getPageCount());
        String str2 = (String)((Map)host.searchResults.get(0)).get("DATE_TIME");
        // Only the first page after a filter reset records lastDateTime and maxTime.
        if (host.loadFlag)
        {
        	host.lastDateTime = str2;
        	host.maxTime = str2;
        	host.loadFlag = false;
        }
        for (int m = 0; m < host.searchResults.size(); m++)
        {
          // Today's and yesterday's dates are replaced in place by "今天" and "昨天". A missing
          // ORGIN_TIME is stored as an empty string.
          String str8 = ((String)((Map)host.searchResults.get(m)).get("DATE_TIME")).replace(DateUtils.getToday(), "今天");
          str8 = str8.replace(DateUtils.getYesterday(), "昨天");
          String str9 = "";
          if (((Map)host.searchResults.get(m)).get("ORGIN_TIME") != null)
            str9 = ((Map)host.searchResults.get(m)).get("ORGIN_TIME").toString();
          str9 = str9.replace(DateUtils.getToday(), "今天");
          str9 = str9.replace(DateUtils.getYesterday(), "昨天");
          ((Map)host.searchResults.get(m)).put("DATE_TIME", str8);
          ((Map)host.searchResults.get(m)).put("ORGIN_TIME", str9);
        }
        // Rows are appended, so pages accumulate until a filter listener clears weiboList.
        host.weiboList.addAll(host.searchResults);
        // A null adapter, as left by a filter reset, is created and attached here. Otherwise the
        // existing adapter is notified.
        if (host.adapter == null)
        {
        	host.adapter = host.new WeiboAdapter(host.getActivity());
        	host.listView.setAdapter(host.adapter);
        }
        else
        {
        	host.adapter.notifyDataSetChanged();
        }
        // Pull-to-load stays enabled only while totalPage exceeds currentPage.
        if (host.totalPage > host.currentPage)
        	host.listView.setPullLoadEnable(true);
        else
        	host.listView.setPullLoadEnable(false);
      }
      else
      {
    	  String str1 = "";
    	  // The toast text is empty unless the list has no rows. No toast is shown once the
    	  // fragment is detached.
    	  if (host.weiboList.size() <= 0)
    	    str1 = "没有新的微博~";
    	  host.listView.setPullLoadEnable(false);
    	  if (!host.isAdded())
    	    return;
    	  Toast test = Toast.makeText(host.getActivity(), str1, Toast.LENGTH_SHORT);
    	  test.setGravity(Gravity.CENTER, 0, 0); 
    	  test.show();
      }
      return;
    case 2:
      PubData localPubData = (PubData)paramMessage.obj;
      if ((localPubData != null) && ("00".equals(localPubData.getCode())))
      {
        int j = paramMessage.arg1;
        // Case 2 flips FOCUS on every row with the same EMPLOYEE_ID as row arg1. Values are
        // Doubles, so 0.0 becomes 1.0 and anything else becomes 0.0.
        String str3 = (String)host.weiboList.get(j).get("EMPLOYEE_ID");
        int k = 0;
        if (host.weiboList.get(j).get("FOCUS") != null)
          k = ((Double)host.weiboList.get(j).get("FOCUS")).intValue();
        while (i < host.weiboList.size())
        {
          if (str3.equals(host.weiboList.get(i).get("EMPLOYEE_ID")))
          {
            if (k == 0)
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
        int n = paramMessage.arg1;
        if (host.weiboList.get(n).get("ISPRAISE") != null)
          i = ((Double)host.weiboList.get(n).get("ISPRAISE")).intValue();
        double d2 = 0D;
        if (host.weiboList.get(n).get("ZAN") != null)
          d2 = ((Double)host.weiboList.get(n).get("ZAN")).doubleValue();
        // Case 3 toggles ISPRAISE on row arg1 and moves ZAN by one. For example, unpraised with 4
        // becomes praised with 5.
        if (i == 0)
        {
          host.weiboList.get(n).put("ISPRAISE", Double.valueOf(1D));
          host.weiboList.get(n).put("ZAN", Double.valueOf(d2 + 1D));
        }
        else
        {
          host.weiboList.get(n).put("ISPRAISE", Double.valueOf(0D));
          host.weiboList.get(n).put("ZAN", Double.valueOf(d2 - 1D));
        }
        host.adapter.notifyDataSetChanged();
      }
      return;
    case 4:
      // Case 4 results carry no row index and change no list state.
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
        // Case 5 replaces row arg1 with the first returned row after the same date relabelling.
        // The adapter may still be null here.
        Map<String, Object> localMap = localPubDataList.getData().get(0);
        int i1 = paramMessage.arg1;
        String str4 = (String)localMap.get("DATE_TIME");
        String str5 = str4.replace(DateUtils.getToday(), "今天");
        str5 = str5.replace(DateUtils.getYesterday(), "昨天");
        String str6 = "";
        if (localMap.get("ORGIN_TIME") != null)
          str6 = localMap.get("ORGIN_TIME").toString();
        String str7 = str6.replace(DateUtils.getToday(), "今天");
        str7 = str7.replace(DateUtils.getYesterday(), "昨天");
        localMap.put("DATE_TIME", str5);
        localMap.put("ORGIN_TIME", str7);
        host.weiboList.set(i1, localMap);
        if (host.adapter != null)
          host.adapter.notifyDataSetChanged();
      }
      return;
    }
  }
}
