/*
 * Handles leaving the draft screen by copying the current title and content into the activity and
 * deciding whether anything was entered. It then either asks whether to save or delete, or returns
 * RESULT_OK and finishes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportDraftActivity;

import java.util.HashMap;
import java.util.Map;

public final class ExitConfirmClickListener implements View.OnClickListener {

    final ReportDraftActivity activity;

    public ExitConfirmClickListener(ReportDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Stored first so the activity's fields hold the latest text when the dialog's callback
        // runs.
        ReportDraftActivity.setReportTitle(activity, ReportDraftActivity.getTitleEdit(activity).getText().toString());
        ReportDraftActivity.setReportContent(activity, ReportDraftActivity.getContentEdit(activity).getText().toString());
        boolean hasContent;

        // Counts as empty only when both texts are empty strings and the picture list is null or
        // empty; one picture with blank text still counts as content.
        if ("".equals(ReportDraftActivity.getReportTitle(activity)) && "".equals(ReportDraftActivity.getReportContent(activity)) && (ReportDraftActivity.getPictures(activity) == null || ReportDraftActivity.getPictures(activity).isEmpty())) {
            hasContent = false;
        } else {
            hasContent = true;
        }
        // Prompts only while the upload button is VISIBLE. If it is hidden, the screen exits
        // with RESULT_OK even when content exists.
        if (ReportDraftActivity.getUploadButton(activity).getVisibility() == View.VISIBLE && hasContent) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("delete", "delete");
            MyDialog dialog = new MyDialog(activity, R.style.Theme_dialog, "提示", "退出当前界面", "保存返回", "删除退出", map);
            dialog.setCallfuc(activity);
            dialog.show();
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
