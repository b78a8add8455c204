/*
 * Starts GuagualeHistoryActivity from the GuaGuaLe screen and passes the active id, the user id as
 * "empId", and the value held as share title under "integralcount". GuaGuaLeResultHandler fills
 * that share title from the server's integralcount field, so the history screen gets the count
 * last stored there.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.GuaGuaLeActivity;
import com.android.orderlier0.ui.GuagualeHistoryActivity;

public final class GuaGuaLeHistoryListener
    implements android.view.View.OnClickListener
{
    final GuaGuaLeActivity activity;

    public GuaGuaLeHistoryListener(GuaGuaLeActivity guagualeactivity)
    {
        activity = guagualeactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity, GuagualeHistoryActivity.class);
        intent.putExtra("active_id", GuaGuaLeActivity.getActiveId(activity));
        intent.putExtra("empId", GuaGuaLeActivity.getUserId(activity));
        intent.putExtra("integralcount", GuaGuaLeActivity.getShareTitle(activity));
        activity.startActivity(intent);
    }
}
