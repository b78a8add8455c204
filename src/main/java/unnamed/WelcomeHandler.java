/*
 * Receives the results that the welcome screen's worker threads post and applies them on the
 * handler's thread. The arg1 value chooses the work: 0 refreshes the score, 1 reports a score
 * event, 3 stores bottom-menu ids, and 4 saves the URL list. Any other value is ignored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.WelcomeActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WelcomeHandler extends Handler{
	final WelcomeActivity activity;
	public  WelcomeHandler(final WelcomeActivity activity){
		// The no-argument Handler constructor binds to the looper of the thread that creates this
		// object.
		super();
		this.activity=activity;
	}
	@Override
	public final void handleMessage(Message msg) {
			// The threads shown post 0 from SplashMessageThread, 1 from InsertScoreThread, 3 from
			// BottomIdListThread and 4 from IllegalListThread.
			switch (msg.arg1) {
			case 0:
				WelcomeActivity.getRightMenuFragment(activity).setScore(WelcomeActivity.getScore(activity));
				break;
			case 1:
				PubData data = (PubData) msg.obj;
				System.out.println("pub===" + data);
				if (data != null && "00".equals(data.getCode())) {
					// QSCORE is the user's total and SCORE the points just gained. A missing value
					// becomes "0".
					String qscore = data.getData().get("QSCORE") == null ? "0" : (String) data.getData().get("QSCORE");
					String score = data.getData().get("SCORE") == null ? "0" : (String) data.getData().get("SCORE");
					// 提示
					String name = data.getData().get("name") == null ? "0" : (String) data.getData().get("name");
					if (!"0".equals(score)) {
						// A name containing "我的签到" gives "每日签到", and one containing "信息上报" or
						// "工作上报" gives "上报工作". Any other name gives "查阅" plus the name, so name
						// "通知" with score "5" shows "查阅通知,积分+5".
						String tip = name.contains("我的签到")?"每日签到":name.contains("信息上报")||name.contains("工作上报")?"上报工作":"查阅" + name;
						activity.showFlowingText(tip + ",积分+" + score);
					}
					// The total is refreshed even when no points were gained. A reply that is null
					// or whose code is not "00" changes nothing.
					WelcomeActivity.getRightMenuFragment(activity).setScore(qscore);
					break;
				}
				break;
			case 3:
				PubDataList botData = (PubDataList) msg.obj;
				if (botData != null && "00".equals(botData.getCode())) {
					List<Map<String, Object>> list = botData.getData();
					if (list != null && !list.isEmpty()) {
						for (int i = 0; i < list.size(); i++) {
							// to get id
							if ("sign".equals((String) list.get(i).get("MENU_PATH"))) {
								activity.stringValueS = (String) list.get(i).get("ID");
							} else if ("reportb".equals((String) list.get(i).get("MENU_PATH"))) {
								activity.stringValueU = (String) list.get(i).get("ID");
							} else if ("notice".equals((String) list.get(i).get("MENU_PATH"))) {
								activity.stringValueV = (String) list.get(i).get("ID");
							} else if ("zsgx".equals((String) list.get(i).get("MENU_PATH"))) {
								activity.stringValueR = (String) list.get(i).get("ID");
							} else if ("new_btn_icon_contact".equals((String) list.get(i).get("MENU_PATH"))) {
								activity.stringValueT = (String) list.get(i).get("ID");
							}
						}
					}
				}
				break;
			case 4:
				PubDataList urldata = (PubDataList) msg.obj;
				// Preferences are written on every case 4 message, so they always end up matching
				// the latest response.
				SharedPreferences url_backups = activity.getSharedPreferences("url_backups", Context.MODE_PRIVATE);
				SharedPreferences.Editor urlbackups = url_backups.edit();
				if (urldata != null&& "00".equals(urldata.getCode())) {
					Set<String> StringSet = new HashSet<String>();
					List<Map<String, Object>> urllist = urldata.getData();
					for (int i = 0; i < urllist.size(); i++) {
						StringSet.add((String) urllist.get(i).get("ATTR_VALUE_NAME"));
					}
					urlbackups.putStringSet("url", StringSet);
					urlbackups.putString("date", DateUtils.getTodayCompact());
				} else {
					// A null set removes the "url" key, while the date is still stamped with
					// today.
					urlbackups.putStringSet("url", null);
					urlbackups.putString("date", DateUtils.getTodayCompact());
				}
				// commit writes to disk synchronously on the handler's thread before the next
				// message is handled.
				urlbackups.commit();
				break;
			default:
				break;
			}
	}
}
