/*
 * Applies an attribute choice made in a dialog to the owning activity. On a click that
 * AppUtils.isFastClick() does not flag, it cancels the dialog. If a selected attribute name
 * exists, it also stores the selected value, shows the name and switches the pay amount and arrow
 * rows.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

public final class AttrTypeConfirmListener implements View.OnClickListener {
    final ReportRecordDetailActivity activity;
    private final Dialog dialog;

    public AttrTypeConfirmListener(final ReportRecordDetailActivity reportRecordDetailActivity, final Dialog dialog) {
        this.activity = reportRecordDetailActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // A fast click skips everything, so the dialog stays open.
        if (!AppUtils.isFastClick()) {
            this.dialog.cancel();
            // The dialog is cancelled before this check, so a click with a null selected name
            // still closes it but leaves the value, the label and the layouts unchanged.
            if (ReportRecordDetailActivity.getSelectedAttrValueName(activity) != null) {
                ReportRecordDetailActivity.setAttrValue(activity, ReportRecordDetailActivity.getSelectedAttrValue(activity));
                ReportRecordDetailActivity.getAttrNameView(activity).setText(ReportRecordDetailActivity.getSelectedAttrValueName(activity));
                // Uses the same visibility rule as SelectItemClickListener type 3.
                // The two must change together.
                if (ReportRecordDetailActivity.getSelectedAttrValueName(activity).equals("项目回款")) {
                    ReportRecordDetailActivity.getPayAmountLayout(activity).setVisibility(View.VISIBLE);
                    ReportRecordDetailActivity.getArrowView(activity).setVisibility(View.VISIBLE);
                    ReportRecordDetailActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
                    ReportRecordDetailActivity.getAttachLayout(activity).setVisibility(View.VISIBLE);
                    ReportRecordDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
                }
                else {
                    // Only the pay amount layout and the arrow differ between the branches; the
                    // content, attachment and bottom layouts end up visible either way.
                    ReportRecordDetailActivity.getPayAmountLayout(activity).setVisibility(View.GONE);
                    ReportRecordDetailActivity.getArrowView(activity).setVisibility(View.GONE);
                    ReportRecordDetailActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
                    ReportRecordDetailActivity.getAttachLayout(activity).setVisibility(View.VISIBLE);
                    ReportRecordDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
