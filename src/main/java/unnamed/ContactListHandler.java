/*
 * Applies load results on the fragment's handler thread according to arg1: 0 is a contact response
 * from ContactLoadThread2, 1 means ContactFilterThread has finished its local sort, and 2 is a
 * customer response from CustomerLoadThread. Each case first dismisses the progress dialog, then
 * builds a new adapter for the current viewMode or the customer list. A failure clears the lists
 * behind any existing adapter and shows a toast only while the fragment is attached.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;

import java.util.List;
import java.util.Map;

final class ContactListHandler extends Handler {
	final ContactFragment fragment;

	ContactListHandler(ContactFragment contactFragment) {
		this.fragment = contactFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		switch (msg.arg1) {
		//列表
        case 0:
        	if (fragment.progressDialog!=null) {
        		fragment.progressDialog.dismiss();
			}
        	PubData resultvo = (PubData)msg.obj;
        	System.out.println("datalist="+resultvo);
        	// Only code "00" counts as success. Both list references are replaced, so a new
        	// adapter is built instead of just notifying the old one.
        	if (resultvo != null && "00".equals(resultvo.getCode())) {
        		fragment.contactList = (List<Map<String, Object>>)(resultvo.getData().get("CONTACTLIST"));
        		fragment.contactListPy = (List<Map<String, Object>>)(resultvo.getData().get("CONTACTLIST_PY"));
        		
    			// A viewMode other than 1 or 2 leaves the old adapter in place.
    			if (fragment.viewMode == 1) {
    				//显示字母列表
    				fragment.currentAdapter = fragment.new ContactAdapter(fragment.getActivity(), (fragment.contactListPy));
    				fragment.departmentList.setAdapter(fragment.currentAdapter);
    				fragment.currentAdapter.notifyDataSetChanged();
    			}else if (fragment.viewMode == 2) {
    				//显示树状结构
    				fragment.currentAdapter = fragment.new ContactAdapter(fragment.getActivity(), (fragment.contactList));
    				fragment.departmentList.setAdapter(fragment.currentAdapter);
    				fragment.currentAdapter.notifyDataSetChanged();
    			}
			}else {
				// Clearing the lists empties the bound list view, and also makes the next tab
				// switch fetch the data again.
				if (fragment.currentAdapter!=null) {
        			//清空列表
					fragment.contactListPy.clear();
					fragment.contactList.clear();
	    			fragment.currentAdapter.notifyDataSetChanged();
				}

				// getActivity() returns null once the fragment is detached, so the toast is
				// skipped in that case.
				if (fragment.isAdded()) {
					Toast toast = Toast.makeText(fragment.getActivity(), "没有获取到通讯录数据！ ", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
        	
            break;

        //列表
        case 1:
        	if (fragment.progressDialog!=null) {
        		fragment.progressDialog.dismiss();
			}
        	
			// No server data comes with this case; it binds contactListPy as ContactFilterThread
			// left it.
			if (fragment.viewMode == 1) {
				//显示字母列表
				fragment.currentAdapter = fragment.new ContactAdapter(fragment.getActivity(), (fragment.contactListPy));
				fragment.departmentList.setAdapter(fragment.currentAdapter);
				fragment.currentAdapter.notifyDataSetChanged();
			}else if (fragment.viewMode == 2) {
				//显示树状结构
				fragment.currentAdapter = fragment.new ContactAdapter(fragment.getActivity(), (fragment.contactList));
				fragment.departmentList.setAdapter(fragment.currentAdapter);
				fragment.currentAdapter.notifyDataSetChanged();
			}
        	
            break;
        //列表
        case 2:
        	if (fragment.progressDialog!=null) {
        		fragment.progressDialog.dismiss();
			}
        	PubDataList pubdata = (PubDataList)msg.obj;
        	// The customer test is the reverse of the contact test: any non-null result whose code
        	// is not "01" is accepted. For example, both "00" and "02" fill the list.
        	if (pubdata!=null && !"01".equals(pubdata.getCode())) {
        		fragment.customerList = pubdata.getData();
        		// A freshly set adapter reads its list itself, so no separate notify is needed
        		// here.
        		fragment.customerAdapter = fragment.new CustomerAdapter(fragment.getActivity(), fragment.customerList);				    			
    			fragment.custList.setAdapter(fragment.customerAdapter);
			}else {
				if (fragment.customerAdapter!=null) {
        			//清空列表
					fragment.customerList.clear();
					fragment.customerAdapter.notifyDataSetChanged();
				}

				if (fragment.isAdded()) {
					Toast toast = Toast.makeText(fragment.getActivity(), "没有获取到客户数据！ ", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
        	
            break;
        }
		
	}
}
