/*
 * Deletes the current customer on a background thread. It sends a stored-procedure request, built
 * from a map and converted to JSON, through the common service. It then posts the returned data to
 * the activity's handler with arg1 set to 2, which tags the message type.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.AddCustActivity;

import java.util.HashMap;
import java.util.Map;

public final class DeleteCustThread extends Thread {
	final  AddCustActivity activity;
	public DeleteCustThread(AddCustActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("Qcust_id", AddCustActivity.getCustId(activity));
		// 删除客户
		map.put("sqlType", "proc");
		map.put("sqlKey", "proc_delete_custallinfo_client");
		String param = JsonTool.maptojson(map);
		PubData pudata = new PubCommonServiceImpl().updateData(param);
		Message m = AddCustActivity.getHandler(activity).obtainMessage();
		m.obj = pudata;
		m.arg1 = 2;
		AddCustActivity.getHandler(activity).sendMessage(m);
	}
}
