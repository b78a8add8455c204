/*
 * Fetches the exam details of one share for a user on a background thread, using the
 * "sql_getshareexaminfo_client" SQL key with the user id and info id. Unlike the list loaders it
 * calls loadData, so a single PubData record reaches the activity's handler, unchanged, with arg1
 * 8.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ShareInfoActivity;

import java.util.HashMap;
import java.util.Map;

public final class LoadShareExamInfoThread extends Thread {
		private final String userId;
		private final String infoId;
		
		final ShareInfoActivity activity;
		
		public LoadShareExamInfoThread(ShareInfoActivity activity,String userId , String infoId){
			this.activity = activity;
			this.userId = userId;
			this.infoId = infoId;
		}
		
		@Override
		public void run() {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userId", userId);
			map.put("in_info_id", infoId);
			map.put("sqlType", "sql");
			map.put("sqlKey", "sql_getshareexaminfo_client");		
			String json = JsonTool.maptojson(map);
			map.clear();			
			PubCommonServiceImpl pubcomimpl = new PubCommonServiceImpl();
			PubData data = pubcomimpl.loadData(json);
			Message msg = ShareInfoActivity.getHandler(activity).obtainMessage();
			msg.obj = data;
			msg.arg1 = 8;
			ShareInfoActivity.getHandler(activity).sendMessage(msg);
		}
	}
