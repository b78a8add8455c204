/*
 * Builds a save request from the screen's current field values on a background thread and calls
 * the proc proc_add_cust_contact_client_new through loadData. The reply goes to ContactHandler
 * with arg1 2, which stores the returned Qid and starts any picture upload.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存联系人信息线程
 *
 */
public final class SaveContactThread extends Thread {
	final ContactInfo_Cust_Activity activity;

	public SaveContactThread(ContactInfo_Cust_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("empId", ContactInfo_Cust_Activity.getFileHelper(activity).getUserInfo()
				.getUserId());
		// Qids carries the current record id; after the reply the handler replaces it with the
		// returned Qid.
		param.put("Qids", ContactInfo_Cust_Activity.getRecordId(activity));
		param.put("Qcustid", ContactInfo_Cust_Activity.getCustId(activity));
		param.put("Qcontactname", ContactInfo_Cust_Activity.getNameEdit(activity).getText().toString());
		param.put("Qposition", ContactInfo_Cust_Activity.getPositionEdit(activity).getText().toString());
		
		// Phone numbers are trimmed before the checks below, so surrounding spaces never reach the
		// server, while the other text fields are sent untrimmed.
		String tel1 = ContactInfo_Cust_Activity.getTel1Edit(activity).getText().toString().trim();
		String tel2 = ContactInfo_Cust_Activity.getTel2Edit(activity).getText().toString().trim();
		String tel3 = ContactInfo_Cust_Activity.getTel3Edit(activity).getText().toString().trim();
		
		System.out.println("tel1>>>>>>>>>>>>>>>"+tel1);
		System.out.println("tel2>>>>>>>>>>>>>>>"+tel2);
		System.out.println("tel3>>>>>>>>>>>>>>>"+tel3);
		
		// Only numbers longer than one character are kept, packed in field order so gaps close up
		// and unused slots get "", e.g. tel1 "", tel2 "5", tel3 "138" gives Qtel "138", Qtel2 ""
		// and Qtel3 "".
		List list = new ArrayList();
		if(!(("").equals(tel1))){
			if(tel1.length()>1){
				list.add(tel1);
			}
		}if(!(("").equals(tel2))){
			if(tel2.length()>1){
				list.add(tel2);
			}
		}if(!(("").equals(tel3))){
			if(tel3.length()>1){
				list.add(tel3);
			}
		}		
		System.out.println("list.size>>>>>>>"+list.size());
		if(list.size()==0){
			param.put("Qtel", "");
			param.put("Qtel2", "");
			param.put("Qtel3", "");
		}else if(list.size()==1){
			param.put("Qtel", list.get(0));
			param.put("Qtel2", "");
			param.put("Qtel3", "");
		}else if(list.size()==2){
			param.put("Qtel", list.get(0));
			param.put("Qtel2", list.get(1));
			param.put("Qtel3", "");
		}else if(list.size()==3){
			param.put("Qtel", list.get(0));
			param.put("Qtel2", list.get(1));
			param.put("Qtel3", list.get(2));
		}
		
		

		param.put("Qworktel", ContactInfo_Cust_Activity.getWorkNumEdit(activity).getText()
				.toString());
		// Birthday is taken from the activity's stored value, not from the birthday edit field's
		// text.
		param.put("Qbirthday", ContactInfo_Cust_Activity.getBirthday(activity));
		param.put("Qhomeaddress", ContactInfo_Cust_Activity.getHomeAddrEdit(activity).getText()
				.toString());
		param.put("Qworkaddress", ContactInfo_Cust_Activity.getCompAddrEdit(activity).getText()
				.toString());

		param.put("Qremark", ContactInfo_Cust_Activity.getRemarkEdit(activity).getText()
				.toString());

		param.put("Qq", ContactInfo_Cust_Activity.getQqEdit(activity).getText().toString());
		param.put("Qweixin", ContactInfo_Cust_Activity.getWeixinEdit(activity).getText().toString());

		param.put("sqlType", "proc");
		param.put("sqlKey", "proc_add_cust_contact_client_new");
		String json = JsonTool.maptojson(param);
		PubData pubData = new PubCommonServiceImpl().loadData(json);
		Message msg = ContactInfo_Cust_Activity.getHandler(activity).obtainMessage();
		msg.arg1 = 2;
		msg.obj = pubData;
		ContactInfo_Cust_Activity.getHandler(activity).sendMessage(msg);
	}
}
