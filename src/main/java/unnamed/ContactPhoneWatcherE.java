/*
 * Text watcher for a phone field on the contact screen: while the contact is new and the text
 * reaches exactly 11 characters, it reveals the hidden second phone row.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

public final class ContactPhoneWatcherE implements TextWatcher{

	public ContactPhoneWatcherE(ContactInfo_Cust_Activity activity){
		this.activity = activity;
	} 
	
	final ContactInfo_Cust_Activity activity;
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if(ContactInfo_Cust_Activity.isNewContact(activity)){
			//输入框监听,输入满后显示电话2输入框
		if(s.length()==11){
			// Only a GONE row is switched on, so a row that is already shown or INVISIBLE stays as
			// it is, and this watcher never hides the row again when characters are deleted.
			if(ContactInfo_Cust_Activity.getTel2Layout(activity).getVisibility()==View.GONE){
				ContactInfo_Cust_Activity.getTel2Layout(activity).setVisibility(View.VISIBLE);
			}
		}}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void afterTextChanged(Editable s) {
		
	}

}
