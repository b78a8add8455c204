/*
 * Records, on a worker thread, that the signed-in user joined one activity. It sends the activity
 * id and the user id to the common service under the insert query key. The service's PubData reply
 * then goes to the fragment's Handler with arg1 12 and the caller's what code.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class ActiveInsertThread extends Thread{
  
  final UploadInfoFragment.ActiveAdapter outerHolder;
  
  private int messageWhat;
  
  private String activeId;
  
  ActiveInsertThread(final UploadInfoFragment.ActiveAdapter adapter,String activeId,int messageWhat){
    this.outerHolder = adapter;
    this.activeId = activeId;
    this.messageWhat = messageWhat;
  }

  public void run(){
      Map<String,Object> params = new HashMap<String, Object>();
      params.put("in_id", activeId);
      params.put("emp_id", outerHolder.fragment.userInfo.getUserId());
      params.put("sqlType", "sql");
      params.put("sqlKey", "sql_insert_active_client");
      String p1 = JsonTool.maptojson(params);
      // The map is only needed to build the JSON string, so it is emptied once serialized.
      params.clear();
      PubData data = new PubCommonServiceImpl().updateData(p1);
      Message localMessage = outerHolder.handler.obtainMessage();
      localMessage.obj = data;
      localMessage.arg1 = 12;
      localMessage.what = messageWhat;
      outerHolder.fragment.handler.sendMessage(localMessage);
    }
  }
