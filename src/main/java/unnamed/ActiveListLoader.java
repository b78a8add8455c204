/*
 * Fetches one page of the activity list for the fragment's current client type on a worker thread.
 * It posts the PubDataList to the fragment's Handler with arg1 7 and the caller's what code.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class ActiveListLoader extends Thread{
  
  final UploadInfoFragment outer;
  
  private int messageWhat;
  
  ActiveListLoader(final UploadInfoFragment outer,int messageWhat){
    this.outer = outer;
    this.messageWhat = messageWhat;
  }

  
  public void run(){
    Map<String,Object> params = new HashMap<String, Object>();
    params.put("in_client_type",outer.clientType);
    params.put("sqlType","sql");
    params.put("sqlKey","sql_get_active_list_client");
    String p = JsonTool.maptojson(params);
    // Drops the closing brace of the serialized map so a page object can be appended: for
    // currentPage 2, {"a":"b"} becomes {"a":"b","page":{"currentPage":"2","pageRecordCount":"5"}}.
    p = p.substring(0, p.length() - 1);
    p=p+",\"page\":{\"currentPage\":\""+outer.currentPage+"\",\"pageRecordCount\":\"5\"}}";
    params.clear();
    PubDataList dataList = new PubCommonServiceImpl().loadDataList(p);
    Message localMessage = outer.handler.obtainMessage();
    localMessage.obj = dataList;
    localMessage.arg1 = 7;
    localMessage.what = messageWhat;
    outer.handler.sendMessage(localMessage);
  }
}
