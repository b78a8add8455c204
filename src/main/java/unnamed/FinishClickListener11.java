/*
 * Click handler that closes the contact-entry activity by calling finish. It sets no result and
 * does no check for unsaved input.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.AddCustContactActivity;

public final class FinishClickListener11 implements View.OnClickListener
{
    final AddCustContactActivity activity;

    public FinishClickListener11(AddCustContactActivity activity)
    {
        this.activity = activity; 
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
