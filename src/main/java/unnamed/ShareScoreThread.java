/*
 * Records a share for scoring on a background thread. It reads the user and company ids from a new
 * AppDatabaseHelper and calls the proc_share_add_score_client procedure through loadData with a
 * fixed share name. It then posts the PubData with arg1 10 to ShareUtil's handler.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.util.ShareUtil;

import java.util.HashMap;
import java.util.Map;

//分享积分线程
public final class ShareScoreThread extends Thread{
	
	final ShareUtil shareUtil;

	public ShareScoreThread(ShareUtil util){
		super();
		this.shareUtil = util;
	}

	@Override
	public final void run(){ 
		AppDatabaseHelper helper = new AppDatabaseHelper(ShareUtil.getActivity(shareUtil));
		// getUserInfo() is dereferenced directly, so a stored user record is required.
		UserInfo userInfo=helper.getUserInfo();
		Map<String,Object> mapParams = new HashMap<String, Object>();
		mapParams.put("sqlType", "proc");
		mapParams.put("sqlKey", "proc_share_add_score_client");
		mapParams.put("QCOMID", userInfo.getCompId());
		mapParams.put("QUSERID", userInfo.getUserId());
		mapParams.put("QNAME", "QQ分享");
		String strParams = JsonTool.maptojson(mapParams);
		// Clearing the map after maptojson leaves strParams unchanged, because it already holds
		// the JSON String.
		mapParams.clear();
		PubCommonServiceImpl service =  new PubCommonServiceImpl();
		PubData ret = service.loadData(strParams);
		Message m = shareUtil.handler.obtainMessage();
		m.obj = ret;
		m.arg1 = 10;
		shareUtil.handler.sendMessage(m);
	}
}
