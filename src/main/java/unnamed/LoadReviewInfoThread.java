/*
 * Queries the review entries of one share on a background thread, keyed by the activity's company
 * id and the given info id through the "sql_get_reviewinfo_client" SQL key. The request map is
 * serialized to JSON before it is cleared, so clearing cannot affect the query. The PubDataList
 * result is passed on unchanged with arg1 5.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ShareInfoActivity;

import java.util.HashMap;
import java.util.Map;

public final class LoadReviewInfoThread extends Thread{
		private final String infoId;
		
		final ShareInfoActivity activity;
		
		public LoadReviewInfoThread(ShareInfoActivity activity,String infoId){
			this.activity = activity;
			this.infoId = infoId;
		}
		
		@Override
		public void run() {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("in_company_id", ShareInfoActivity.getCompId(activity));
			map.put("in_info_id", infoId);
			map.put("sqlType", "sql");
			map.put("sqlKey", "sql_get_reviewinfo_client");
			String json = JsonTool.maptojson(map);
			map.clear();
			PubCommonServiceImpl impl = new PubCommonServiceImpl();
			PubDataList data = impl.loadDataList(json);
			Message msg = ShareInfoActivity.getHandler(activity).obtainMessage();
			msg.obj = data;
			msg.arg1 = 5;
			ShareInfoActivity.getHandler(activity).sendMessage(msg);
		}
	}
