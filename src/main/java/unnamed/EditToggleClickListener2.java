/*
 * Toggles the detail screen between viewing and editing by reading the button's current label. In
 * edit mode the seven input controls are enabled and the bottom layout is shown. On the next tap
 * they are disabled again, a progress dialog appears and activity.startSubmit uploads the changes.
 * Which branch runs depends only on the label text, so anything else that sets that label changes
 * this behaviour.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

/**
 * 切换"编辑"与"完成"：编辑时可修改客户、联系人、跟踪情况、回款金额、项目进度、项目名称、备注，完成时提交
 */
public final class EditToggleClickListener2 implements View.OnClickListener {
    final Statistic_CustomerReportRecordDetailActivity activity;

	public EditToggleClickListener2(Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity) {
		super();
		this.activity = customerReportRecordDetailActivity;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		// Any label other than the edit label, including an empty one, counts as the done state
		// and triggers a submit.
		if ("\u7F16\u8F91".equals(Statistic_CustomerReportRecordDetailActivity.getNextButton(activity).getText().toString())) {	//当前为“编辑”，则可以输入以下内容
			Statistic_CustomerReportRecordDetailActivity.getCustNameView(activity).setEnabled(true);	//客户选择按钮可以使用
			Statistic_CustomerReportRecordDetailActivity.getRelationNameView(activity).setEnabled(true);	//联系人选择按钮可以使用
			Statistic_CustomerReportRecordDetailActivity.getTypeView(activity).setEnabled(true);	//跟踪情况选择按钮可以使用
			Statistic_CustomerReportRecordDetailActivity.getMoneyEdit(activity).setEnabled(true);	//回款金额的输入框可以输入
			Statistic_CustomerReportRecordDetailActivity.getPercentEdit(activity).setEnabled(true);	//项目进度输入框可以输入
			Statistic_CustomerReportRecordDetailActivity.getProjectEdit(activity).setEnabled(true);	//项目名称输入框可以输入
			Statistic_CustomerReportRecordDetailActivity.getContentEdit(activity).setEnabled(true);	//项目备注输入框可以输入
			// The bottom layout shows only while editing and is hidden on submit.
			Statistic_CustomerReportRecordDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
			Statistic_CustomerReportRecordDetailActivity.getNextButton(activity).setText("\u5B8C\u6210");	//根据情况显示"编辑"或是"完成"
		} else {
			// The label is switched back before submitting, so the next tap enters edit mode again
			// whatever the submit result.
			Statistic_CustomerReportRecordDetailActivity.getNextButton(activity).setText("\u7F16\u8F91");	//根据情况显示"编辑"或是"完成"
			// The progress dialog is shown before the fields are locked and startSubmit is called,
			// so it is already visible when the submit starts.
			Statistic_CustomerReportRecordDetailActivity.getProgressDialog(activity).show();	//显示进度对话框
			Statistic_CustomerReportRecordDetailActivity.getCustNameView(activity).setEnabled(false);	//客户选择按钮不可以使用
			Statistic_CustomerReportRecordDetailActivity.getRelationNameView(activity).setEnabled(false);	//联系人选择按钮不可以使用
			Statistic_CustomerReportRecordDetailActivity.getTypeView(activity).setEnabled(false);	//跟踪情况选择按钮不可以使用
			Statistic_CustomerReportRecordDetailActivity.getMoneyEdit(activity).setEnabled(false);	//回款金额的输入框不能输入
			Statistic_CustomerReportRecordDetailActivity.getPercentEdit(activity).setEnabled(false);	//项目进度输入框不能输入
			Statistic_CustomerReportRecordDetailActivity.getProjectEdit(activity).setEnabled(false);	//项目名称输入框不能输入
			Statistic_CustomerReportRecordDetailActivity.getContentEdit(activity).setEnabled(false);	//项目备注输入框不能输入
			Statistic_CustomerReportRecordDetailActivity.getBottomLayout(activity).setVisibility(View.GONE);	//底部【线性布局】不可见
			activity.startSubmit();	//上传自定义的所有内容
		}
	}
}
