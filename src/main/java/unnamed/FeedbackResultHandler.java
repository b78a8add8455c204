/*
 * Takes the feedback upload reply on the main thread, closes the progress dialog and tells the
 * user the outcome in a centred long toast. It handles only messages with arg1 set to 1, the value
 * FeedbackSubmitThread sets. A non-null PubData counts as success and finishes the activity, while
 * a null reply keeps the screen open so the user can submit again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.FeedbackActivity;

public final class FeedbackResultHandler extends Handler
{
    final FeedbackActivity activity;

    public FeedbackResultHandler(FeedbackActivity activity1)
    {
        activity = activity1;
    }

    public final void handleMessage(Message message)
    {
        switch(message.arg1)
        {
        default:
            return;

        case 1:
            break;
        }
        // The dialog is dismissed before either outcome, so it does not stay up after a reply.
        if(FeedbackActivity.getProgressDialog(activity) != null)
            FeedbackActivity.getProgressDialog(activity).dismiss();
        PubData pubdata = (PubData)message.obj;
        System.out.println((new StringBuilder("item=")).append(pubdata).toString());
        // Success is judged only by a non-null reply; the PubData code is not checked.
        if(pubdata != null)
        {
            Toast toast = Toast.makeText(activity.getApplicationContext(), "\u5F88\u62B1\u6B49\u7ED9\u60A8\u5E26\u6765\u4E0D\u4FBF,\u6211\u4EEC\u5C06\u5C3D\u5FEB\u6839\u636E\u60A8\u7684\u610F\u89C1\u8FDB\u884C\u6539\u5584!", Toast.LENGTH_LONG);
            // The toast is centred on screen.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            activity.finish();
            return;
        } else
        {
            Toast toast = Toast.makeText(activity.getApplicationContext(), "\u610F\u89C1\u53CD\u9988\u4E0A\u62A5\u5931\u8D25!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
    }
}
