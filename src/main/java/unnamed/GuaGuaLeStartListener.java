/*
 * On click, shows a fresh progress dialog and calls reloadPrizes, skipping clicks that
 * AppUtils.isFastClick flags. The dialog is stored on the activity so that case 0 of
 * GuaGuaLeResultHandler can dismiss it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.GuaGuaLeActivity;

public final class GuaGuaLeStartListener
    implements android.view.View.OnClickListener
{
    final GuaGuaLeActivity activity;

    public GuaGuaLeStartListener(GuaGuaLeActivity activity1)
    {
        activity = activity1;
    }

    public final void onClick(View view)
    {
        if(!AppUtils.isFastClick())
        {
            GuaGuaLeActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
            GuaGuaLeActivity.getProgressDialog(activity).show();
            GuaGuaLeActivity.reloadPrizes(activity);
        }
    }
}
