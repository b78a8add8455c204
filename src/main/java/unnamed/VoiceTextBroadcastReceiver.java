/*
 * Handles "action.voicesend" broadcasts by appending their "msg" text to one of the fragment's
 * fields, chosen by the number extra: 112 goes to the title and 113 to the content. Any other
 * number, and any other action, is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class VoiceTextBroadcastReceiver extends BroadcastReceiver {

    final ReportInfoFragment fragment;

    public VoiceTextBroadcastReceiver(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // Returning when the fragment is not attached keeps the receiver from touching its views
        // after it has left its activity.
        if (!this.fragment.isAdded()) {
            return;
        }

        String action = intent.getAction();
        if (action.equals("action.voicesend")) {
            // A missing number defaults to 1, which matches neither branch, so such an intent
            // changes nothing.
            int voicenumber = intent.getIntExtra("number", 1);

            // A missing msg gives null, and StringBuilder.append then adds the four characters
            // "null" to the field.
            String msgstr = intent.getStringExtra("msg");

            if (voicenumber == 112) {
                // The new text goes after the existing text, for example title "Site" plus msg "
                // check" gives "Site check".
                ReportInfoFragment.getTitleEdit(this.fragment).setText(
                        new StringBuilder().append(ReportInfoFragment.getTitleEdit(this.fragment).getText().toString())
                                .append(msgstr).toString());
            } else if (voicenumber == 113) {
                ReportInfoFragment.getContentEdit(this.fragment)
                        .setText(
                                new StringBuilder().append(
                                        ReportInfoFragment.getContentEdit(this.fragment).getText().toString())
                                        .append(msgstr).toString());
            }

        }
    }

}
