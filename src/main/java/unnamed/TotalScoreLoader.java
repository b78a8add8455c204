/*
 * Loads the signed-in user's total score from the common service on a worker thread. It posts the
 * PubData to the fragment's Handler with arg1 15, leaving what unset.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

/*获取当前用户积分*/
final class TotalScoreLoader extends Thread{
  
  final UploadInfoFragment outer;
  
  TotalScoreLoader(final UploadInfoFragment outer){
    this.outer = outer;
  }

  
  public void run(){
    Map<String,Object> params = new HashMap<String, Object>();
    params.put("empId",outer.userInfo.getUserId());
    params.put("sqlType","sql");
    params.put("sqlKey","sql_get_total_score_client");
    String p1 = JsonTool.maptojson(params);
    params.clear();
    PubData data = new PubCommonServiceImpl().loadData(p1);
    Message localMessage = outer.handler.obtainMessage();
    localMessage.obj = data;
    localMessage.arg1 = 15;
    outer.handler.sendMessage(localMessage);
  }
}
