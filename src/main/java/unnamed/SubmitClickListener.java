/*
 * On a tap not flagged by AppUtils.isFastClick, copies the remark field's text into the fragment's
 * shareUtil as the description and then opens its share window, so the window sees the current
 * text.
 */
package unnamed;

import android.view.View;

final class SubmitClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        if(AppUtils.isFastClick())
        {
            return;
        } else
        {
            holder.fragment.shareUtil.setDescription(holder.holder.remarkInput.getText().toString());
            holder.fragment.shareUtil.showShareWindow();
            return;
        }
    }

    final SignInFragment.SignTodayAdapter holder;


    SubmitClickListener(SignInFragment.SignTodayAdapter signtodayadapter)
    {
        holder = signtodayadapter;
    }
}
