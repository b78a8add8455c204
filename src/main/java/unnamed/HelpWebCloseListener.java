/*
 * Click handler that finishes the HelpForWebActivity passed to its constructor, closing the web
 * help screen.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.HelpForWebActivity;

public final class HelpWebCloseListener
    implements android.view.View.OnClickListener {
    final HelpForWebActivity activity;

    public HelpWebCloseListener(HelpForWebActivity helpforwebactivity) {
        activity = helpforwebactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
