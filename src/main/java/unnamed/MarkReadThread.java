/*
 * Background call that sends the shown leave record's id to the procedure named by sqlKey, with
 * sqlType "proc", to write back its read state; the returned result is not examined.
 */
package unnamed;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LeaveApplyInfoActivity;

import java.util.HashMap;
import java.util.Map;

public final class MarkReadThread extends Thread {
	final LeaveApplyInfoActivity activity;

	public MarkReadThread(LeaveApplyInfoActivity leaveapplyinfoactivity)
	{
		activity = leaveapplyinfoactivity;
	}

	public void run()
	{	
		//标记已读参数
		Map map = new HashMap();
		map.put("Qid", LeaveApplyInfoActivity.getLeaveId(activity));
		map.put("sqlType", "proc");
		map.put("sqlKey", "sql_writeback_readstate_vacation_client");
		
		//转换为Json字符串
		String parameter = JsonTool.maptojson(map);

		PubCommonServiceImpl service = new PubCommonServiceImpl();
		service.loadData(parameter);
	}
}
