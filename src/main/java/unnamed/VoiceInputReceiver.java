/*
 * Receives text broadcast under action.voicesend and appends it to the title or content field
 * chosen by the number extra.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class VoiceInputReceiver extends BroadcastReceiver {

    final ReportDraftActivity activity;

    public VoiceInputReceiver(ReportDraftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("action.voicesend")) {
            // A missing number defaults to 1, which matches neither branch, so the text is
            // ignored.
            int num = intent.getIntExtra("number", 1);
            String msg = intent.getStringExtra("msg");
            // 3 appends to the title field, 4 to the content field
            if (num == 3) {
                // Appends rather than replaces; a null msg is appended as the text "null" by
                // string concatenation.
                ReportDraftActivity.getTitleEdit(activity).setText(ReportDraftActivity.getTitleEdit(activity).getText().toString() + msg);
            } else if (num == 4) {
                ReportDraftActivity.getContentEdit(activity).setText(ReportDraftActivity.getContentEdit(activity).getText().toString() + msg);
            }
        }
    }
}
