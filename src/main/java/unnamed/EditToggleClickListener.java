/*
 * Toggles the record screen between viewing and editing, with the edit button's own text as the
 * state: "编辑" means viewing and "完成" means editing. Entering edit mode enables the inputs, shows
 * the action layout and chooses the extra rows from the attribute name. Leaving it restores the
 * label, shows the save dialog, disables the inputs, hides the action layout and calls
 * modifyRecord. ExitClickListener reads the same label.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 切换编辑信息模式
 * 更改状态，界面和保存数据
 */
public final class EditToggleClickListener  implements View.OnClickListener {
	
	final ReportRecordDetailActivity activity;
	
	public EditToggleClickListener(ReportRecordDetailActivity report) {
		this.activity = report;
	}

	@Override
	public void onClick(View v) {
		// Any label other than "编辑" is treated as editing and takes the save branch.
		if ("编辑".equals(ReportRecordDetailActivity.getEditButton(activity).getText().toString())) {
			ReportRecordDetailActivity.getCustomerEdit(activity).setEnabled(true);
			ReportRecordDetailActivity.getAttrEdit(activity).setEnabled(true);
			ReportRecordDetailActivity.getProjectAmountEdit(activity).setEnabled(true);
			ReportRecordDetailActivity.getProgressEdit(activity).setEnabled(true);
			ReportRecordDetailActivity.getProjectNameEdit(activity).setEnabled(true);
			ReportRecordDetailActivity.getRemarkEdit(activity).setEnabled(true);
			ReportRecordDetailActivity.getActionLayout(activity).setVisibility(View.VISIBLE);

			// Changing the label is what sends the next click into the save branch and makes an
			// exit ask for confirmation.
			ReportRecordDetailActivity.getEditButton(activity).setText("完成");

			// Requires ATTR_VALUE_NAME in the attribute map. Only 项目回款 shows the payment and
			// arrow views; the content and attachment rows show in both cases.
			if (((String) ReportRecordDetailActivity.getAttrMap(activity).get("ATTR_VALUE_NAME")).equals("项目回款")) {
				ReportRecordDetailActivity.getPaymentLayout(activity).setVisibility(View.VISIBLE);
				ReportRecordDetailActivity.getArrowView(activity).setVisibility(View.VISIBLE);

				ReportRecordDetailActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
				ReportRecordDetailActivity.getAttachLayout(activity).setVisibility(View.VISIBLE);
			} else {
				ReportRecordDetailActivity.getPaymentLayout(activity).setVisibility(View.GONE);
				ReportRecordDetailActivity.getArrowView(activity).setVisibility(View.GONE);

				ReportRecordDetailActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
				ReportRecordDetailActivity.getAttachLayout(activity).setVisibility(View.VISIBLE);
			}

		} else {
			ReportRecordDetailActivity.getEditButton(activity).setText("编辑");
			// Within one click, the save dialog is shown before the inputs are disabled and before
			// modifyRecord runs.
			ReportRecordDetailActivity.getSaveDialog(activity).show();
			ReportRecordDetailActivity.getCustomerEdit(activity).setEnabled(false);
			ReportRecordDetailActivity.getContactNameView(activity).setEnabled(false);
			ReportRecordDetailActivity.getAttrEdit(activity).setEnabled(false);
			ReportRecordDetailActivity.getProjectAmountEdit(activity).setEnabled(false);
			ReportRecordDetailActivity.getProgressEdit(activity).setEnabled(false);
			ReportRecordDetailActivity.getProjectNameEdit(activity).setEnabled(false);
			ReportRecordDetailActivity.getRemarkEdit(activity).setEnabled(false);
			ReportRecordDetailActivity.getActionLayout(activity).setVisibility(View.GONE);
			activity.modifyRecord();
		}
	}
		}
