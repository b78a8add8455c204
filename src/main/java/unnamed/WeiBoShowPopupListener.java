/*
 * Opens the visibility popup from its button. It hides the face panel and closes any showing
 * popup. If the keyboard flag is set, it toggles the keyboard and stops, so a tap while typing
 * only closes the keyboard. Otherwise it reads the button's screen position and stores an offset
 * when the button sits near the right edge. It then inflates a fresh popup view and hands it to
 * the activity to bind and toggle.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WeiBoTranslateActivity;

public final class WeiBoShowPopupListener
	implements View.OnClickListener
{
  final WeiBoTranslateActivity activity;


  public WeiBoShowPopupListener(WeiBoTranslateActivity weiBoTranslateActivity)
  {
    super();
    this.activity = weiBoTranslateActivity;
  }

  public final void onClick(View v)
  {
    WeiBoTranslateActivity.getFaceChooseView(this.activity).setVisibility(View.GONE);
    if ((WeiBoTranslateActivity.getPopupWindow(this.activity) != null) && 
      (WeiBoTranslateActivity.getPopupWindow(this.activity).isShowing()))
    {
      WeiBoTranslateActivity.getPopupWindow(this.activity).dismiss();
      WeiBoTranslateActivity.clearPopupWindow(this.activity);
    }

    if (WeiBoTranslateActivity.isEnabled(this.activity)) {
      InputMethodManager imm = (InputMethodManager)this.activity.getSystemService("input_method");
      imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // The flag is read again, but it only changes when the keyboard callback fires later, so after
    // toggling the method still returns here.
    if (WeiBoTranslateActivity.isEnabled(this.activity)) {
      return;
    }

    v.getLocationOnScreen(WeiBoTranslateActivity.getLocation(this.activity));
    // When x plus the default keyboard height reaches the screen width, the overshoot is stored.
    // For example, x 900, height 300 and width 1080 store 900 - (1080 - 300) = 120.
    if (WeiBoTranslateActivity.getLocation(this.activity)[0] + WeiBoTranslateActivity.getDefaultKeyboardHeight(this.activity) >= 
      WeiBoTranslateActivity.getDisplayMetrics(this.activity).widthPixels)
    {
      WeiBoTranslateActivity.setMaxAttachCount(this.activity, WeiBoTranslateActivity.getLocation(this.activity)[0] - 
        (WeiBoTranslateActivity.getDisplayMetrics(this.activity).widthPixels - WeiBoTranslateActivity.getDefaultKeyboardHeight(this.activity)));
    }

    // A new view is inflated on every open, so bindPopupViews must run before togglePopup to wire
    // the fresh views.
    WeiBoTranslateActivity.setPopupAnchor(this.activity, this.activity.getLayoutInflater().inflate(R.layout.weibo_detail_pop, null));
    this.activity.bindPopupViews();
    this.activity.togglePopup(WeiBoTranslateActivity.getPopupAnchor(this.activity), v);
  }
}
