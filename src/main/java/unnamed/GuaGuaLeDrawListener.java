/*
 * Opens the share window on click after setting the share utility's description to the activity's
 * share text. Clicks that AppUtils.isFastDoubleClick flags are dropped, so one tap does not open
 * the window twice.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.GuaGuaLeActivity;

public final class GuaGuaLeDrawListener
    implements android.view.View.OnClickListener
{
    final GuaGuaLeActivity activity;

    public GuaGuaLeDrawListener(GuaGuaLeActivity guagualeactivity)
    {
        activity = guagualeactivity;
    }

    public final void onClick(View view)
    {
        if(!AppUtils.isFastDoubleClick())
        {
            GuaGuaLeActivity.getShareUtil(activity).setDescription(GuaGuaLeActivity.getShareText(activity));
            GuaGuaLeActivity.getShareUtil(activity).showShareWindow();
        }
    }
}
