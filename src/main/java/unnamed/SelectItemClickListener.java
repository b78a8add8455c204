/*
 * Handles a pick from a list dialog and applies it according to the activity's select type. Type 1
 * picks a customer and rebuilds the contact list from the shared customer-contact rows. Type 2
 * picks a contact, and type 3 picks an attribute value and switches the pay-related layouts. The
 * position indexes whichever list that type uses, so the dialog must be showing that same list.
 * Any other select type only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

import java.util.Map;

public final class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final ReportRecordDetailActivity activity;
    private final Dialog dialog;

    public SelectItemClickListener(final ReportRecordDetailActivity reportRecordDetailActivity, final Dialog dialog) {
        this.activity = reportRecordDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The dialog is cancelled only if it is still showing, but the selection is applied either
        // way.
        if (this.dialog.isShowing()) {
            this.dialog.cancel();
        }
        if (ReportRecordDetailActivity.getSelectType(activity) == 1) {
            // Customer chosen: rebuild its contact list
            ReportRecordDetailActivity.setCustomerId(activity, (String)((Map) ReportRecordDetailActivity.getCustomerList(activity).get(position)).get("ID"));
            // The contact list is reused and emptied in place rather than replaced.
            if (ReportRecordDetailActivity.getContactList(activity) != null && !ReportRecordDetailActivity.getContactList(activity).isEmpty()) {
                ReportRecordDetailActivity.getContactList(activity).clear();
            }
            // Scans every customer-contact row and keeps only those whose ID matches the chosen
            // customer.
            for (int i = 0; i < ReportRecordDetailActivity.getCustomerContactList(activity).size(); ++i) {
                String contactId;
                // A row with no CONTACT_ID counts as "0", so a customer row without a contact
                // never enters the contact list. Example: rows {ID="7", CONTACT_ID=null} and
                // {ID="7", CONTACT_ID="12"} for customer "7" yield one contact, the second row.
                if (((Map) ReportRecordDetailActivity.getCustomerContactList(activity).get(i)).get("CONTACT_ID") == null) {
                    contactId = "0";
                }
                else {
                    contactId = (String)((Map) ReportRecordDetailActivity.getCustomerContactList(activity).get(i)).get("CONTACT_ID");
                }
                // getCustomerId is the receiver of equals, so the ID stored by setCustomerId above
                // must be non-null.
                if (ReportRecordDetailActivity.getCustomerId(activity).equals((String)((Map) ReportRecordDetailActivity.getCustomerContactList(activity).get(i)).get("ID")) && !"0".equals(contactId)) {
                    ReportRecordDetailActivity.getContactList(activity).add((Map) ReportRecordDetailActivity.getCustomerContactList(activity).get(i));
                }
            }
            // The customer name comes from the customer list at the picked position, not from the
            // contact rows.
            ReportRecordDetailActivity.getCustomerNameView(activity).setText((String)((Map) ReportRecordDetailActivity.getCustomerList(activity).get(position)).get("CUST_NAME"));
            // If the chosen customer has no contacts, the contact name view is emptied and the
            // contact ID is set to "0".
            if (!ReportRecordDetailActivity.getContactList(activity).isEmpty()) {
                // The first matching contact becomes the default contact.
                ReportRecordDetailActivity.getContactNameView(activity).setText((String)((Map)ReportRecordDetailActivity.getContactList(activity).get(0)).get("CONTACT_NAME"));
                ReportRecordDetailActivity.setContactId(activity, (String)((Map) ReportRecordDetailActivity.getContactList(activity).get(0)).get("CONTACT_ID"));
            }
            else {
                ReportRecordDetailActivity.getContactNameView(activity).setText("");
                ReportRecordDetailActivity.setContactId(activity, "0");
            }
        }
        else if (ReportRecordDetailActivity.getSelectType(activity) == 2) {
            // Type 2 indexes the contact list built by a type 1 pick or by message 4 in
            // UploadMessageHandler.
            ReportRecordDetailActivity.setContactId(activity, (String)((Map) ReportRecordDetailActivity.getContactList(activity).get(position)).get("CONTACT_ID"));
            ReportRecordDetailActivity.getContactNameView(activity).setText((String)((Map) ReportRecordDetailActivity.getContactList(activity).get(position)).get("CONTACT_NAME"));
        }
        else if (ReportRecordDetailActivity.getSelectType(activity) == 3) {
            // ATTR_VALUE is stored as the value, while ATTR_VALUE_NAME is shown and drives the
            // visibility check.
            ReportRecordDetailActivity.setAttrValue(activity, (String)((Map) ReportRecordDetailActivity.getAttrValueList(activity).get(position)).get("ATTR_VALUE"));
            final String attrName = (String)((Map) ReportRecordDetailActivity.getAttrValueList(activity).get(position)).get("ATTR_VALUE_NAME");
            ReportRecordDetailActivity.getAttrNameView(activity).setText(attrName);
            // "项目回款" shows all five layouts. Any other attribute hides only the pay amount and pay
            // date rows.
            if (attrName.equals("项目回款")) {
                ReportRecordDetailActivity.getPayAmountLayout(activity).setVisibility(View.VISIBLE);
                ReportRecordDetailActivity.getArrowView(activity).setVisibility(View.VISIBLE);
                ReportRecordDetailActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
                ReportRecordDetailActivity.getAttachLayout(activity).setVisibility(View.VISIBLE);
                ReportRecordDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
            }
            else {
                ReportRecordDetailActivity.getPayAmountLayout(activity).setVisibility(View.GONE);
                ReportRecordDetailActivity.getArrowView(activity).setVisibility(View.GONE);
                ReportRecordDetailActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
                ReportRecordDetailActivity.getAttachLayout(activity).setVisibility(View.VISIBLE);
                ReportRecordDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
            }
        }
    }
}
