/*
 * Checks the feedback form on submit, then starts the upload behind a progress dialog. Empty
 * content text is rejected first and a missing purpose code second, each with its own long toast.
 * Only when both checks pass does it call submitFeedback and show a new dialog, which
 * FeedbackResultHandler later dismisses.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.FeedbackActivity;

public final class FeedbackSubmitListener
    implements android.view.View.OnClickListener
{
    final FeedbackActivity activity;

    public FeedbackSubmitListener(FeedbackActivity activity1)
    {
        activity = activity1;
    }

    public final void onClick(View view)
    {
        // Text made only of spaces is not equal to the empty string, so it passes this check.
        if(FeedbackActivity.getContentEdit(activity).getText().toString().equals(""))
        {
            Toast.makeText(activity.getApplicationContext(), "\u8BF7\u586B\u5199\u9700\u8981\u53CD\u9988\u7684\u5185\u5BB9\uFF01", Toast.LENGTH_LONG).show();
        } else
        {
            if(FeedbackActivity.getPurposeName(activity) == null)
            {
                Toast.makeText(activity.getApplicationContext(), "\u8BF7\u9009\u62E9\u7C7B\u578B\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            FeedbackActivity.submitFeedback(activity);
            FeedbackActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
            FeedbackActivity.getProgressDialog(activity).show();
            return;
        }
    }
}
