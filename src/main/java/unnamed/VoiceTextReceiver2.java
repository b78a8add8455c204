/*
 * Broadcast receiver that takes recognized speech from "action.voicesend" broadcasts and appends
 * the "msg" text to the input box of the form row at the activity's focusedFieldIndex. Broadcasts
 * with other actions are ignored. The existing text is kept and the new text is added at its end.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;
import com.android.orderlier0.ui.R;

public final class VoiceTextReceiver2 extends BroadcastReceiver {
    final OnlineSurveyReportActivity activity;

    public VoiceTextReceiver2(OnlineSurveyReportActivity onlinesurveyreportactivity)
    {
        activity = onlinesurveyreportactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("action.voicesend")) {
            // If the extra is missing, recognized is null and StringBuilder.append adds the four
            // characters "null".
            String recognized = intent.getStringExtra("msg");
            // Append the recognized text to the input of the focused field row
            LinearLayout linearlayout = (LinearLayout) OnlineSurveyReportActivity.getFieldLayout(activity).getChildAt(activity.focusedFieldIndex);
            // The row's second child is the edit-with-button layout; its text box is reporttitle.
            LinearLayout linearlayout1 = (LinearLayout) linearlayout.getChildAt(1);
            // focusedFieldIndex must be a valid child index of the field layout, and that row's
            // child at position 1 must be a LinearLayout, or the lookup and casts fail.
            EditText edittext = (EditText) linearlayout1.findViewById(R.id.reporttitle);
            String text = edittext.getText().toString();
            // Example: existing "abc" plus recognized "de" gives "abcde"; nothing is inserted
            // between them.
            text = (new StringBuilder(String.valueOf(text))).append(recognized).toString();
            edittext.setText(text);
        }
    }
}
