/*
 * Uploads one review of the current share on a background thread as a call to the
 * "proc_upload_reviewinfo_share_client" procedure, using sqlType "proc" rather than the "sql" used
 * by the loaders. The activity's user, company and share ids go with the review text. The request
 * map is serialized before it is cleared, and the update's PubData result reaches the handler with
 * arg1 7.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ShareInfoActivity;

import java.util.HashMap;
import java.util.Map;

public final class UploadReviewThread extends Thread{
		private final String reviewContent;
		
		final ShareInfoActivity activity;
		
		public UploadReviewThread(ShareInfoActivity activity,String reviewContent){
			this.activity = activity;
			this.reviewContent = reviewContent;
		}
		
		@Override
		public void run() {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("in_user_id", ShareInfoActivity.getUserId(activity));
			map.put("in_company_id", ShareInfoActivity.getCompId(activity));
			map.put("in_info_id", ShareInfoActivity.getShareId(activity));
			map.put("reviewcontent", reviewContent);
			map.put("sqlType", "proc");
			map.put("sqlKey", "proc_upload_reviewinfo_share_client");
			String json = JsonTool.maptojson(map);
			map.clear();
			PubCommonServiceImpl pubcomimpl = new PubCommonServiceImpl();
			PubData data = pubcomimpl.updateData(json);
			Message msg = ShareInfoActivity.getHandler(activity).obtainMessage();
			msg.obj = data;
			msg.arg1 = 7;
			ShareInfoActivity.getHandler(activity).sendMessage(msg);
		}
	}
