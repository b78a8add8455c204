/*
 * Turns a loaded list of draw records into the rows of the winner list screen. Each loaded record
 * is marked STATE "1" and appended. When the newest record is older than today, or there are no
 * records, a pending row with STATE "0" is added first; it carries today's date and announces
 * tomorrow's midnight draw. Rows are appended to the activity's list on every load. The adapter is
 * created on the first load and refreshed on later ones.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.BigWinnerListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 开奖记录消息处理
*/
@SuppressWarnings({ "unused", "deprecation" })
public final class BigWinnerHandler extends Handler {
	final BigWinnerListActivity activity;
	
	public BigWinnerHandler(BigWinnerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 0:
				PubDataList pubdaTmp = (PubDataList) msg.obj;
				if (pubdaTmp != null && "00".equals(pubdaTmp.getCode())) {
					List<Map<String, Object>> list_temp = pubdaTmp.getData();
					if (list_temp != null && !list_temp.isEmpty()) {
						// 最新一条的获奖时间
						String betTime = list_temp.get(0).get("BETTIME") == null ? "0" : (String) list_temp.get(0).get("BETTIME");

						// 最新一条获奖时间是否早于今天
						if(DateUtils.getToday().compareToIgnoreCase(betTime)>0){
							Map<String, Object> map = new HashMap<String,Object>();
							map.put("BETTIME", DateUtils.getToday());
							map.put("TEXT", DateUtils.getTomorrow() + " 00:00 开奖");
							map.put("STATE", "0");
							BigWinnerListActivity.getWinnerList(activity).add(map);
						}
						
						for (int i = 0; i < list_temp.size(); i++) {
							list_temp.get(i).put("STATE", "1");
							BigWinnerListActivity.getWinnerList(activity).add(list_temp.get(i));
						}
					} else {
						Map<String, Object> map = new HashMap<String,Object>();
						map.put("BETTIME", DateUtils.getToday());
						map.put("TEXT", DateUtils.getTomorrow()+" 00:00 开奖");
						map.put("STATE", "0");
						BigWinnerListActivity.getWinnerList(activity).add(map);
					}
						if(BigWinnerListActivity.getAdapter(activity) == null){
							BigWinnerListActivity.setAdapter(activity,activity. new MyAdapter(activity));
							BigWinnerListActivity.getTaskListView(activity).setAdapter(BigWinnerListActivity.getAdapter(activity));
						}else
							BigWinnerListActivity.getAdapter(activity).notifyDataSetChanged();
				} else {
					Toast.makeText(activity, "无最近一周的开奖记录",1000).show();
				}
				break;

			default:
				break;
			}
		
	}
}
