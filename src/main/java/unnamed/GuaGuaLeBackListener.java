/*
 * Leaves the GuaGuaLe screen on a back tap and ignores taps that AppUtils.isFastClick reports as
 * too quick.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.GuaGuaLeActivity;

public final class GuaGuaLeBackListener
    implements android.view.View.OnClickListener
{
    final GuaGuaLeActivity activity;

    public GuaGuaLeBackListener(GuaGuaLeActivity guagualeactivity)
    {
        activity = guagualeactivity;
    }

    public final void onClick(View view)
    {
        if(!AppUtils.isFastClick())
        {
            // A result view still attached through the window manager is removed and its reference
            // cleared before finish, so it does not stay on screen after the activity closes.
            if(GuaGuaLeActivity.getResultView(activity) != null)
            {
                GuaGuaLeActivity.getWindowManager2(activity).removeView(GuaGuaLeActivity.getResultView(activity));
                GuaGuaLeActivity.clearResultView(activity);
            }
            activity.finish();
        }
    }
}
