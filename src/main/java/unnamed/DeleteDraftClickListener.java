/*
 * Asks the user to confirm deleting the draft; nothing is deleted here, since the dialog reports
 * the choice back to the activity registered through setCallfuc.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportDraftActivity;

import java.util.HashMap;
import java.util.Map;

public final class DeleteDraftClickListener implements View.OnClickListener {

    final ReportDraftActivity activity;

    public DeleteDraftClickListener(ReportDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("delete", "delete");
        // Uses the same delete map as the other prompts on this screen.
        MyDialog dialog = new MyDialog(activity, R.style.Theme_dialog, "删除草稿提示", "您确定要删除该草稿?", "确定", "取消", map);
        dialog.setCallfuc(activity);
        dialog.show();
    }
}
