/*
 * Applies the row picked in the search dialog to the report form. The activity's search mode
 * decides which list the position indexes: 1 for customers, 2 for that customer's contacts, 3 for
 * report types. The dialog is closed first if it is still showing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.RecordReportActivity;

public final class PickerItemClickListener implements AdapterView.OnItemClickListener {
	
	final RecordReportActivity activity;
	private final Dialog dialog;

  public PickerItemClickListener(RecordReportActivity  recordReportActivity, Dialog dialog) {
	  activity=recordReportActivity;
	  this.dialog = dialog;
  }
  
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
 		if (this.dialog.isShowing())
		    this.dialog.cancel();
		
		if(RecordReportActivity.getSearchMode(activity)==1){
			// Picking a customer drops any earlier contact: the contact list, the contact label
			// and the contact id are all cleared before the list is rebuilt.
			RecordReportActivity.setCustomerId(activity, (String) RecordReportActivity.getCustomerList(activity).get(position).get("ID"));
			if (RecordReportActivity.getContactList(activity) != null && !RecordReportActivity.getContactList(activity).isEmpty())
				RecordReportActivity.getContactList(activity).clear();
			RecordReportActivity.getRelationNameView(activity).setText("");
			RecordReportActivity.setContactId(activity, null);
			
			for (int i = 0; i < RecordReportActivity.getCustomerContactList(activity).size(); i++) {
				// A contact row counts only if its ID equals the chosen customer id and its
				// CONTACT_ID is present; a null CONTACT_ID is read as "0" and skipped.
				String contact_id=RecordReportActivity.getCustomerContactList(activity).get(i).get("CONTACT_ID")==null?"0":(String) RecordReportActivity.getCustomerContactList(activity).get(i).get("CONTACT_ID");
				if (RecordReportActivity.getCustomerId(activity).equals((String) RecordReportActivity.getCustomerContactList(activity).get(i).get("ID"))&&!"0".equals(contact_id))
					RecordReportActivity.getContactList(activity).add(RecordReportActivity.getCustomerContactList(activity).get(i));
			}
			
			RecordReportActivity.getCustomerNameView(activity).setText((String) RecordReportActivity.getCustomerList(activity).get(position).get("CUST_NAME"));
			// Exactly one match fills the contact label and id automatically. Several matches
			// leave the label blank and set the id to "", while no match leaves the id null.
			if (!RecordReportActivity.getContactList(activity).isEmpty()) {
				 if(RecordReportActivity.getContactList(activity).size()==1){
					RecordReportActivity.getRelationNameView(activity).setText((String) RecordReportActivity.getContactList(activity).get(0).get("CONTACT_NAME"));
					RecordReportActivity.setContactId(activity, (String) RecordReportActivity.getContactList(activity).get(0).get("CONTACT_ID"));
				 }else{
					RecordReportActivity.getRelationNameView(activity).setText("");
					RecordReportActivity.setContactId(activity, "");
				 }
			}
		}else if(RecordReportActivity.getSearchMode(activity)==2){
			// Mode 2 indexes the contact list built in mode 1, so the position must fall within
			// that list.
			RecordReportActivity.setContactId(activity, (String) RecordReportActivity.getContactList(activity).get(position).get("CONTACT_ID"));
			RecordReportActivity.getRelationNameView(activity).setText((String) RecordReportActivity.getContactList(activity).get(position).get("CONTACT_NAME"));
		}else if(RecordReportActivity.getSearchMode(activity)==3){
			// Mode 3 stores ATTR_VALUE as the relation id and shows ATTR_VALUE_NAME. value2 must
			// not be null, since equals is called on it.
			RecordReportActivity.setRelationId(activity, (String) RecordReportActivity.getTypeList(activity).get(position).get("ATTR_VALUE"));
			String value2=(String) RecordReportActivity.getTypeList(activity).get(position).get("ATTR_VALUE_NAME");			
			RecordReportActivity.getTypeView(activity).setText(value2);
			// Only the 项目回款 type shows the payment layout and its arrow; the content, main and
			// bottom layouts are made visible for every type, as in ConfirmAttrClick.
			if(value2.equals("项目回款")){
				RecordReportActivity.getPaymentLayout(activity).setVisibility(View.VISIBLE);
				RecordReportActivity.getArrowView(activity).setVisibility(View.VISIBLE);
				RecordReportActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
				RecordReportActivity.getMainLayout(activity).setVisibility(View.VISIBLE);
				RecordReportActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
			}else{
				RecordReportActivity.getPaymentLayout(activity).setVisibility(View.GONE);
				RecordReportActivity.getArrowView(activity).setVisibility(View.GONE);
				RecordReportActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
				RecordReportActivity.getMainLayout(activity).setVisibility(View.VISIBLE);
				RecordReportActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
			}	
		}
			
	}

}
