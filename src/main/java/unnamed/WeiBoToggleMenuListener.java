/*
 * Toggles the face panel. A panel that is GONE becomes VISIBLE; any other visibility, including
 * INVISIBLE, counts as open and is set to GONE.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.WeiBoTranslateActivity;

public final class WeiBoToggleMenuListener
	implements View.OnClickListener
{
  final WeiBoTranslateActivity activity;


  public WeiBoToggleMenuListener(WeiBoTranslateActivity weiBoTranslateActivity)
  {
    super();
    this.activity = weiBoTranslateActivity;
  }

  public final void onClick(View v)  {
    // Before the face panel opens, a visible keyboard is toggled closed.
    if (WeiBoTranslateActivity.getFaceChooseView(this.activity).getVisibility() == View.GONE) {
      // toggleSoftInput would open a closed keyboard, so it only runs while the flag says the
      // keyboard is shown; the keyboard callback clears the flag afterwards.
      if (WeiBoTranslateActivity.isEnabled(this.activity)) {
        InputMethodManager imm = (InputMethodManager)this.activity.getSystemService("input_method");
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      }
      WeiBoTranslateActivity.getFaceChooseView(this.activity).setVisibility(View.VISIBLE);
    } else {
      WeiBoTranslateActivity.getFaceChooseView(this.activity).setVisibility(View.GONE);
    }
  }
}
