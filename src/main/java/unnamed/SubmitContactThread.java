/*
 * Submits the contact form in the background. run copies the employee id, the form's text fields
 * and the activity's image path into a map, sends it as JSON to the contact stored procedure
 * through updateData, and posts the PubData result to the activity's handler with arg1 = 0.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.AddCustContactActivity;

import java.util.HashMap;

public final class SubmitContactThread extends Thread
{
	final AddCustContactActivity activity;

	public SubmitContactThread(AddCustContactActivity addcustcontactactivity)
	{
		activity = addcustcontactactivity;
	}

	public final void run()
	{
		HashMap params = new HashMap();
		params.put("empId", AddCustContactActivity.getController(activity).getUserInfo().getUserId());
		// Values are sent exactly as typed, without trimming.
		params.put("Qcustname", AddCustContactActivity.getCustNameEdit(activity).getText().toString());
		params.put("Qcontactname", AddCustContactActivity.getContactNameEdit(activity).getText().toString());
		params.put("Qposition", AddCustContactActivity.getPositionEdit(activity).getText().toString());
		params.put("Qtel", AddCustContactActivity.getTelEdit(activity).getText().toString());
		params.put("Qbirthday", AddCustContactActivity.getImagePath(activity));
		params.put("Qhomeaddress", AddCustContactActivity.getHomeAddrEdit(activity).getText().toString());
		params.put("Qworkaddress", AddCustContactActivity.getWorkAddrEdit(activity).getText().toString());
		params.put("Qremark", AddCustContactActivity.getRemarkEdit(activity).getText().toString());
		params.put("sqlType", "proc");
		params.put("sqlKey", "proc_add_cust_contact_client");
		String json = JsonTool.maptojson(params);
		PubData pubdata = (new PubCommonServiceImpl()).updateData(json);
		Message message = AddCustContactActivity.getHandler(activity).obtainMessage();
		// arg1 = 0 distinguishes this result from the attachment upload, which
		// UploadAttachmentThread posts to the same handler with arg1 = 1.
		message.arg1 = 0;
		message.obj = pubdata;
		AddCustContactActivity.getHandler(activity).sendMessage(message);
	}
}
