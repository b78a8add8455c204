/*
 * Applies results posted by background work to an AddCustActivity on the looper thread that
 * created this handler, and msg.arg1 picks the branch. Branch 0 fills the form from a loaded
 * customer record, 1 locks the form after a save, 2 closes the screen after a delete, and 3 writes
 * a located address into the address field. Within this document, CustInfoLoadThread posts arg1 0
 * and CustSaveThread posts arg1 1. Branches 0 to 3 each first dismiss the activity's progress
 * dialog when one exists. They show a centred short toast when the result is missing or
 * unsuccessful.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.AddCustActivity;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

import java.util.List;

public final class AddCustMessageHandler extends Handler {
	
	/**
	 * The activity whose fields and views the branches update through AddCustActivity's static
	 * accessors.
	 */
	final AddCustActivity activity;

	public AddCustMessageHandler(AddCustActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		PubData pubData = null;
		// Any arg1 value other than 0 to 3 reaches default and is ignored.
		switch (msg.arg1) 
		{
		case 0://获取客户详情
			if(AddCustActivity.getProgressDialog(activity)!=null) AddCustActivity.getProgressDialog(activity).dismiss();
			pubData = (PubData)msg.obj;
			// Load and save count as successful only for the code "00". A null payload goes to the
			// toast branch.
			if( pubData!=null && "00".equals(pubData.getCode()) )
			{
				// Each text value falls back to "" when its key is absent, so the edit texts below
				// receive "" rather than null.
				AddCustActivity.setCustName(activity, pubData.getData().get("QCUST_NAME")==null ? "" : (String) pubData.getData().get("QCUST_NAME"));
				AddCustActivity.setCustAddress(activity, pubData.getData().get("QCUST_ADDR")==null ? "" : (String) pubData.getData().get("QCUST_ADDR"));
				AddCustActivity.setCustTel(activity, pubData.getData().get("QCUST_TEL")==null ? "" : (String) pubData.getData().get("QCUST_TEL"));
				AddCustActivity.setCustFax(activity, pubData.getData().get("QCUST_FAX")==null ? "" : (String) pubData.getData().get("QCUST_FAX"));
				AddCustActivity.setCustZipcode(activity, pubData.getData().get("QCUST_ZIPCOCE")==null ? "" : (String) pubData.getData().get("QCUST_ZIPCOCE"));
				// CONTACTLIST has no null fallback, and the isEmpty() call below requires the
				// response to contain it.
				AddCustActivity.setContactList(activity, (List)pubData.getData().get("CONTACTLIST"));
				AddCustActivity.getCustNameEdit(activity).setText(AddCustActivity.getCustName(activity));
				AddCustActivity.getAddrEdit(activity).setText(AddCustActivity.getCustAddress(activity));
				AddCustActivity.getTelEdit(activity).setText(AddCustActivity.getCustTel(activity));
				AddCustActivity.getFaxEdit(activity).setText(AddCustActivity.getCustFax(activity));
				AddCustActivity.getZipcodeEdit(activity).setText(AddCustActivity.getCustZipcode(activity));
				// A non-empty list shows the contact section with a new adapter, and an empty list
				// hides the section.
				if(!AddCustActivity.getContactList(activity).isEmpty()){
					AddCustActivity.getLlContactList(activity).setVisibility(LinearLayout.VISIBLE);
					AddCustActivity.setContactAdapter(activity, activity.new ContactAdapter(activity, AddCustActivity.getContactList(activity)));
					AddCustActivity.getLvContactList(activity).setAdapter(AddCustActivity.getContactAdapter(activity));
					// Recomputes the list view height from its children, so it must run after
					// setAdapter.
					AppUtils.setListViewHeightByChildren(AddCustActivity.getLvContactList(activity));
				}else{
					AddCustActivity.getLlContactList(activity).setVisibility(LinearLayout.GONE);
				}
			}
			else
			{
				// 居中显示ShowLong Toast
				Toast toast = Toast.makeText(activity,"没有获取到客户详情！ ",
						Toast.LENGTH_SHORT); 
				toast.setGravity(Gravity.CENTER, 0, 0); 
				toast.show();  
			}
			break;
		case 1://保存
			if(AddCustActivity.getProgressDialog(activity)!=null) AddCustActivity.getProgressDialog(activity).dismiss();
			pubData = (PubData)msg.obj;
			if( pubData!=null && "00".equals(pubData.getCode()) )
			{//数据提交成功
				// The name comes from the edit field rather than the response. The id comes from
				// QCUST_ID, which CustSaveThread sends as custId on later saves.
				AddCustActivity.setCustName(activity, AddCustActivity.getCustNameEdit(activity).getText().toString().trim());//保存客户名
				AddCustActivity.setCustId(activity, (String) pubData.getData().get("QCUST_ID"));//保存客户ID
				//变为不可编辑
				AddCustActivity.getNextButton(activity).setText("编辑");
				// A successful save switches the form to read-only: the next button becomes an
				// edit button, the new-customer flag is cleared and all five fields are disabled.
				AddCustActivity.setNewCust(activity, false);
				AddCustActivity.getBackButton(activity).setText("客户信息");
				AddCustActivity.getCustNameEdit(activity).setEnabled(false);
				AddCustActivity.getAddrEdit(activity).setEnabled(false);
				AddCustActivity.getTelEdit(activity).setEnabled(false);
				AddCustActivity.getFaxEdit(activity).setEnabled(false);
				AddCustActivity.getZipcodeEdit(activity).setEnabled(false);
				//变为新建联系人
				AddCustActivity.getLocButton(activity).setVisibility(Button.GONE);
				AddCustActivity.getVoiceButton(activity).setVisibility(Button.GONE);
				AddCustActivity.getCustVoiceButton(activity).setVisibility(Button.GONE);
				AddCustActivity.getLine(activity).setVisibility(Button.GONE);
				AddCustActivity.getAddContactLayout(activity).setVisibility(Button.VISIBLE);
				//从新建联系人进入时直接返回
				if(AddCustActivity.getFromAddContactNoImg(activity) != null) {
				    activity.setResult(AddCustActivity.RESULT_OK);
				    activity.finish();
				}
				if (AddCustActivity.isFromContact(activity)) {//新建客户保存后直接转到联系人添加界面
					// Opens the contact editor for the saved customer with request code 1, passing
					// the new id and the trimmed name.
					Intent i= new Intent();
		            i.setClass(activity, ContactInfo_Cust_Activity.class);
		            i.putExtra("cust_id", AddCustActivity.getCustId(activity));
		            i.putExtra("cust_name", AddCustActivity.getCustNameEdit(activity).getText().toString().trim());
		            activity.startActivityForResult(i, 1);//跳转到联系人编辑
				}
			}
			else
			{// 居中显示ShowLong Toast
				Toast toast = Toast.makeText(activity,"网络异常，数据提交失败！ ",
						Toast.LENGTH_SHORT); 
				toast.setGravity(Gravity.CENTER, 0, 0); 
				toast.show();  
			}
			break;
		case 2://删除
			if(AddCustActivity.getProgressDialog(activity)!=null) AddCustActivity.getProgressDialog(activity).dismiss();
			pubData = (PubData)msg.obj;
			// Delete accepts any non-null result whose code is not "99", unlike load and save,
			// which require "00".
			if( pubData!=null && !"99".equals(pubData.getCode()) )
			{//数据删除成功
			     // 居中显示ShowLong Toast
				Toast toast = Toast.makeText(activity,"客户删除成功！ ",
						Toast.LENGTH_SHORT); 
				toast.setGravity(Gravity.CENTER, 0, 0); 
				toast.show();
				// Returns RESULT_OK to the caller and closes the screen.
				activity.setResult(AddCustActivity.RESULT_OK);
				activity.finish();
			}
			else
			{// 居中显示ShowLong Toast
				Toast toast = Toast.makeText(activity,"网络异常，删除失败！ ",
						Toast.LENGTH_SHORT); 
				toast.setGravity(Gravity.CENTER, 0, 0); 
				toast.show();  
			}
			break;
		case 3://获取定位信息
			if(AddCustActivity.getProgressDialog(activity)!=null) AddCustActivity.getProgressDialog(activity).dismiss();
			// Here msg.obj is a semicolon-separated String rather than a PubData, and at least
			// three fields are needed. For "a;b;c" the address is "c", while "a;b" or a null
			// object shows the locate-failed toast.
			String pubData3 = (String)msg.obj;
			String[] LocStr = null;
			if (pubData3 != null)
			{
				LocStr = pubData3.split(";");
			}
			if( LocStr!=null && LocStr.length>2)
			{
				String address = LocStr[2];
				// A third field that contains the address-resolution marker text is reported as a
				// resolve error instead of being used as an address.
				if (!(address.indexOf("地址解析")==-1)) 
				{
					// 居中显示ShowLong Toast
					Toast toast = Toast.makeText(activity,"网络异常，地址解析出错！ ",
							Toast.LENGTH_SHORT); 
					toast.setGravity(Gravity.CENTER, 0, 0); 
					toast.show(); 
				}
				else{
					AddCustActivity.getAddrEdit(activity).setText("");
					AddCustActivity.getAddrEdit(activity).setText(address);
				}
			}
			else
			{
				// 居中显示ShowLong Toast
				Toast toast = Toast.makeText(activity,"定位失败！ ",
						Toast.LENGTH_SHORT); 
				toast.setGravity(Gravity.CENTER, 0, 0); 
				toast.show(); 
			}
			break;
		default:
			break;
		}
	}
}
