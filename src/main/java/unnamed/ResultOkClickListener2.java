/*
 * The result must be set before finish for the starting activity to receive it in
 * onActivityResult; no data intent accompanies it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.ArchiveListActivity;

/**
 * Ends the screen with a result of Activity.RESULT_OK.
 */
public final class ResultOkClickListener2 implements OnClickListener {
    final ArchiveListActivity activity;

    public ResultOkClickListener2(ArchiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
