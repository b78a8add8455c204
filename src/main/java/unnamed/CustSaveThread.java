/*
 * Submits the customer form on a background thread. It collects the user and company ids from the
 * activity's database helper, the current customer id and the five trimmed form fields. It packs
 * them with the proc_insert_custinfo_client procedure key into JSON for
 * PubCommonServiceImpl.loadData. It then posts the PubData to the activity's handler with arg1 1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.AddCustActivity;

import java.util.HashMap;
import java.util.Map;

//保存提交线程
 public final class CustSaveThread extends Thread{
	
	final AddCustActivity activity;

	public CustSaveThread(AddCustActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void run(){ 
		Map<String,Object> mapParams = new HashMap<String,Object>();
		mapParams.put("userId", AddCustActivity.getDbHelper(activity).getUserInfo().getUserId());
		mapParams.put("compId", AddCustActivity.getDbHelper(activity).getUserInfo().getCompId());
		// A null customer id is sent as "". After a successful save, AddCustMessageHandler stores
		// QCUST_ID as the id, so later saves carry it.
		mapParams.put("custId", AddCustActivity.getCustId(activity)==null ? "" : AddCustActivity.getCustId(activity));
		// The edit texts are read from this worker thread when run() reaches these lines, not when
		// the thread was created.
		mapParams.put("Qcust_name", AddCustActivity.getCustNameEdit(activity).getText().toString().trim());
		mapParams.put("Qcust_addr", AddCustActivity.getAddrEdit(activity).getText().toString().trim());
		mapParams.put("Qcust_tel", AddCustActivity.getTelEdit(activity).getText().toString().trim());
		mapParams.put("Qcust_fax", AddCustActivity.getFaxEdit(activity).getText().toString().trim());
		mapParams.put("Qcust_zipcode", AddCustActivity.getZipcodeEdit(activity).getText().toString().trim());
		mapParams.put("sqlType", "proc");
		mapParams.put("sqlKey", "proc_insert_custinfo_client");
		String strParams = JsonTool.maptojson(mapParams);
		PubCommonServiceImpl service =  new PubCommonServiceImpl();
		PubData ret = service.loadData(strParams);
		Message m = AddCustActivity.getHandler(activity).obtainMessage();
		m.obj = ret;
		m.arg1 = 1;
		AddCustActivity.getHandler(activity).sendMessage(m);
	}
}
