/*
 * Click handler that toggles the detail activity's face chooser. When the chooser is hidden, it
 * toggles the soft keyboard if isReady holds and then shows the chooser. When the chooser is
 * visible, it only hides it and leaves the keyboard alone.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.WeiboDetailActivity;

public final class WeiboInputToggleListener implements View.OnClickListener
{
  final WeiboDetailActivity activity;

  public WeiboInputToggleListener(WeiboDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if (WeiboDetailActivity.getFaceChoose(activity).getVisibility() == View.GONE)
    {
      if (WeiboDetailActivity.isReady(activity))
        ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      WeiboDetailActivity.getFaceChoose(activity).setVisibility(View.VISIBLE);
    }
    else
    {
      WeiboDetailActivity.getFaceChoose(activity).setVisibility(View.GONE);
    }
  }
}
