/*
 * Loads attachment header rows for the signed-in user through the common service on a worker
 * thread. It posts the PubDataList to the fragment's Handler.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

/*获取附件头信息*/
final class AttachmentHeadLoader extends Thread{
  
  final UploadInfoFragment outer;
  
  AttachmentHeadLoader(final UploadInfoFragment outer){
    this.outer = outer;
  }

  public void run(){
    PubDataList dataList;
    Map<String,Object> params = new HashMap<String,Object>();
    params.put("userId",outer.userInfo.getUserId());
    params.put("sqlType","sql");
    params.put("sqlKey","sql_get_attachment_head_client");
    String p = JsonTool.maptojson(params);
    params.clear();
    dataList = new PubCommonServiceImpl().loadDataList(p);
    Message localMessage = outer.handler.obtainMessage();
    localMessage.obj = dataList;
    // arg1 0 marks this reply; what keeps its default, unlike the loaders that take a caller's
    // what code.
    localMessage.arg1 = 0;
    outer.handler.sendMessage(localMessage);
  }
  
}
