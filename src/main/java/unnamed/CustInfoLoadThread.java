/*
 * Loads a customer's full record on a background thread. It sends the current customer id and the
 * proc_getcustallinfo_client procedure key as JSON to PubCommonServiceImpl.loadData. It then posts
 * the PubData with arg1 0, which selects AddCustMessageHandler's fill-form branch.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.AddCustActivity;

import java.util.HashMap;
import java.util.Map;

//客户信息加载线程
 public final class CustInfoLoadThread extends Thread {

	final AddCustActivity activity;

	public CustInfoLoadThread(AddCustActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run(){ 
		Map<String,Object> mapParams = new HashMap<String,Object>();
		mapParams.put("Qcust_id", AddCustActivity.getCustId(activity));
		mapParams.put("sqlType", "proc");
		mapParams.put("sqlKey", "proc_getcustallinfo_client");
		String strParams = JsonTool.maptojson(mapParams);
		PubCommonServiceImpl service =  new PubCommonServiceImpl();
		PubData ret = service.loadData(strParams);
		// The handler is fetched from the activity, and the message goes back to the thread that
		// owns it.
		Message m = AddCustActivity.getHandler(activity).obtainMessage();
		m.obj = ret;
		m.arg1 = 0;
		AddCustActivity.getHandler(activity).sendMessage(m);
	}
}
