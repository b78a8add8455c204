/*
 * Handles a pick in the search dialog. It closes the dialog, then uses the selection mode set by
 * the opening listener (1 customer, 2 contact, 3 tracking state) to decide which list the picked
 * position indexes and which fields to update. A customer pick also rebuilds the contact list from
 * the combined customer-contact list and preselects the first contact, so the contact shown always
 * belongs to the shown customer. The position is used directly as an index into the chosen list,
 * so the dialog must list the same rows in the same order.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

import java.util.Map;

/**
 * 搜索对话框_选择项事件
 */
public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final Statistic_CustomerReportRecordDetailActivity activity;
	private final Dialog dialog;
	public DialogItemClickListener(Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity, Dialog dialog1) {
		super();
		this.activity = customerReportRecordDetailActivity;
		dialog = dialog1;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	
		// The dialog is closed first whatever branch follows, including modes other than 1 to 3,
		// which update nothing.
		if (dialog.isShowing()) {
			dialog.cancel();
		}

		if (Statistic_CustomerReportRecordDetailActivity.getSelectedPosition(activity) == 1) {
			Statistic_CustomerReportRecordDetailActivity.setCustId(activity, (String) ((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerItems(activity).get(position)).get("ID"));	//所选客戶的客戶id
			// contactItems is rebuilt to hold only the contacts of the chosen customer.
			if (Statistic_CustomerReportRecordDetailActivity.getContactItems(activity) != null && ! Statistic_CustomerReportRecordDetailActivity.getContactItems(activity).isEmpty()) {
				Statistic_CustomerReportRecordDetailActivity.getContactItems(activity).clear();	//联系人列表清空
			}
			// Keeps rows whose ID equals the chosen customer id and whose CONTACT_ID is neither
			// null nor "0". Example: with custId 7, the rows {ID 7, CONTACT_ID null}, {ID 7,
			// CONTACT_ID 12} and {ID 8, CONTACT_ID 3} leave only the second.
			for (int j = 0; j < Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(activity).size(); j ++) {
				String contactId;
				// A missing CONTACT_ID is mapped to "0", so the single check below drops both
				// absent and zero contacts.
				if (((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(activity).get(j)).get("CONTACT_ID") == null) {
					contactId = "0";
				} else {
					contactId = (String) ((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(activity).get(j)).get("CONTACT_ID");
				}
				// Ids are compared with equals on strings, so 7 and 07 do not match.
				if (Statistic_CustomerReportRecordDetailActivity.getCustId(activity).equals((String) ((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(activity).get(j)).get("ID"))) {
					if(!"0".equals(contactId)) {
						Statistic_CustomerReportRecordDetailActivity.getContactItems(activity).add((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(activity).get(j));
					}
				}
			}

			Statistic_CustomerReportRecordDetailActivity.getCustNameView(activity).setText((String) ((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerItems(activity).get(position)).get("CUST_NAME"));	//设置客戶名称
			// The first matching contact becomes the selected one. If none match, the
			// contact name and id are cleared.
			if (! Statistic_CustomerReportRecordDetailActivity.getContactItems(activity).isEmpty()) {
				Statistic_CustomerReportRecordDetailActivity.getRelationNameView(activity).setText((String) ((Map) Statistic_CustomerReportRecordDetailActivity.getContactItems(activity).get(0)).get("CONTACT_NAME"));
				Statistic_CustomerReportRecordDetailActivity.setContactId(activity, (String) ((Map) Statistic_CustomerReportRecordDetailActivity.getContactItems(activity).get(0)).get("CONTACT_ID"));	//所选联系人的联系人id
			} else {
				Statistic_CustomerReportRecordDetailActivity.getRelationNameView(activity).setText("");
				Statistic_CustomerReportRecordDetailActivity.setContactId(activity, "");
			}
	
		} else {
			// In mode 2 only the contact id and name change; the customer stays as it was.
			if (Statistic_CustomerReportRecordDetailActivity.getSelectedPosition(activity) == 2) {
				Statistic_CustomerReportRecordDetailActivity.setContactId(activity, (String) ((Map) Statistic_CustomerReportRecordDetailActivity.getContactItems(activity).get(position)).get("CONTACT_ID"));	//所选联系人的联系人id
				Statistic_CustomerReportRecordDetailActivity.getRelationNameView(activity).setText((String) ((Map) Statistic_CustomerReportRecordDetailActivity.getContactItems(activity).get(position)).get("CONTACT_NAME"));	//所选联系人名称
			} else if (Statistic_CustomerReportRecordDetailActivity.getSelectedPosition(activity) == 3) {
				// ATTR_VALUE is the code kept as the current state and later sent by
				// RecordModifyThread2 as v_current_state; ATTR_VALUE_NAME is only displayed.
				Statistic_CustomerReportRecordDetailActivity.setCurrentState(activity, (String) ((Map) Statistic_CustomerReportRecordDetailActivity.getStateItems(activity).get(position)).get("ATTR_VALUE"));	//设置跟踪情况
				String stateName = (String) ((Map) Statistic_CustomerReportRecordDetailActivity.getStateItems(activity).get(position)).get("ATTR_VALUE_NAME");
				Statistic_CustomerReportRecordDetailActivity.getTypeView(activity).setText(stateName);	//设置跟踪情况的名称
				// Only this one tracking-state name shows the repayment layout and arrow.
				// The content, layout and bottom layout are visible
				// in both branches.
				if (stateName.equals("\u9879\u76EE\u56DE\u6B3E")) {
					Statistic_CustomerReportRecordDetailActivity.getRepaymentLayout(activity).setVisibility(View.VISIBLE);
					Statistic_CustomerReportRecordDetailActivity.getArrowView(activity).setVisibility(View.VISIBLE);
					Statistic_CustomerReportRecordDetailActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
					Statistic_CustomerReportRecordDetailActivity.getMainLayout(activity).setVisibility(View.VISIBLE);
					Statistic_CustomerReportRecordDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
				} else {
					Statistic_CustomerReportRecordDetailActivity.getRepaymentLayout(activity).setVisibility(View.GONE);
					Statistic_CustomerReportRecordDetailActivity.getArrowView(activity).setVisibility(View.GONE);
					Statistic_CustomerReportRecordDetailActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
					Statistic_CustomerReportRecordDetailActivity.getMainLayout(activity).setVisibility(View.VISIBLE);
					Statistic_CustomerReportRecordDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
				}

			}
		}
	}
}
