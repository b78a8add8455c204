/*
 * Click handler that closes the HelpActivity it was built with by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.HelpActivity;

public final class HelpCloseListener
    implements android.view.View.OnClickListener {
    final HelpActivity activity;

    public HelpCloseListener(HelpActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
