/*
 * Worker thread that submits the revoke request. It sends the leave id and the chosen revoke date
 * to the procedure named by sqlKey, then posts the PubData, which may be null, to the activity's
 * handler with arg1 0 for RevokeResultHandler.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LeaveApplyInfoActivity;

import java.util.HashMap;
import java.util.Map;

//请假销假线程
public final class RevokeThread extends Thread {
	final LeaveApplyInfoActivity activity;

	public RevokeThread(LeaveApplyInfoActivity leaveapplyinfoactivity)
	{
		activity = leaveapplyinfoactivity;
	}

	public void run()
	{	
		//销假请求参数
		Map map = new HashMap();
		map.put("Qid", LeaveApplyInfoActivity.getLeaveId(activity));
		// The date is read from the view on this thread after RevokeClickListener has checked that
		// it is not blank, and the slashes are stripped, so 2024/03/05 is sent as 20240305.
		map.put("Qtime", LeaveApplyInfoActivity.getRevokedTimeEdit(activity).getText().toString().trim().replaceAll("/",""));
		map.put("sqlType", "proc");
		map.put("sqlKey", "proc_revoke_vacation_client");
		
		//转换为Json字符串
		String parameter = JsonTool.maptojson(map);

		//提交销假请求
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubData rs = service.loadData(parameter);

		//将请求的结果发送给Handler
		Message message = LeaveApplyInfoActivity.getHandler(activity).obtainMessage();
		message.arg1 = 0;
		message.obj = rs;
		LeaveApplyInfoActivity.getHandler(activity).sendMessage(message);
	}
}
