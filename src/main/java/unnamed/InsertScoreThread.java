/*
 * Records a menu visit as a score event on a background thread. It calls the stored procedure
 * "proc_insert_score_client" with the user's company and user ids, the menu id and name, and the
 * app name. The reply goes to the welcome screen's handler, which shows the points gained and
 * refreshes the total.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.WelcomeActivity;

import java.util.HashMap;
import java.util.Map;

public final class InsertScoreThread extends Thread {
		final WelcomeActivity activity;
		private final String menuId;
		private final String menuName;
		public  InsertScoreThread(final WelcomeActivity activity,final String menuId,final String menuName){
			super();
			this.activity=activity;
			this.menuId = menuId;
			this.menuName = menuName;
		}
		@Override
		public final void run(){
				String sqlType = "proc";
				String stringURL = "proc_insert_score_client";
					Map<String, Object> o = new HashMap<String, Object>();
					o.put("sqlType", sqlType);
					o.put("sqlKey", stringURL);
					o.put("QCOMID", WelcomeActivity.getUserInfo(activity).getCompId());
					o.put("QUSERID", WelcomeActivity.getUserInfo(activity).getUserId());
					o.put("QMENUID",menuId);
					o.put("QMENUNAME", menuName);
					o.put("APPNAME", AppInfoUtil.getAppName(activity));
					String openRequest = JsonTool.maptojson(o);
					o.clear();
					PubCommonServiceImpl service = new PubCommonServiceImpl();
					PubData jsondata = service.loadData(openRequest);
					// The menu name is added to the reply so that WelcomeHandler case 1 can build
					// its tip text. An empty or null reply is passed on unchanged.
					if (jsondata != null && !jsondata.getData().isEmpty()) {
						jsondata.getData().put("name", menuName);
					}
					Message msg = WelcomeActivity.getHandler(activity).obtainMessage();
					msg.obj = jsondata;
					// arg1 1 selects WelcomeHandler case 1, which acts only on a PubData whose
					// code is "00".
					msg.arg1 = 1;
					WelcomeActivity.getHandler(activity).sendMessage(msg);
				
		}
}
