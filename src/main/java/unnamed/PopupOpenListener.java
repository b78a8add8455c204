/*
 * Click handler that hides the face chooser and closes any open popup on the detail activity. It
 * then either toggles the soft keyboard or builds and shows the weibo_detail_pop popup at the
 * clicked view. The popup is built only while isReady is false, after its horizontal offset has
 * been worked out from the view's screen position.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WeiboDetailActivity;

public final class PopupOpenListener implements View.OnClickListener
{
  final WeiboDetailActivity activity;

  public PopupOpenListener(WeiboDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    WeiboDetailActivity.getFaceChoose(activity).setVisibility(View.GONE);
    // The null check covers the case where no popup has been made yet. An open popup is dismissed
    // and then cleared through the activity's static helper.
    if ((WeiboDetailActivity.getPopupWindow(activity) != null) && (WeiboDetailActivity.getPopupWindow(activity).isShowing()))
    {
      WeiboDetailActivity.getPopupWindow(activity).dismiss();
      WeiboDetailActivity.clearPopupWindow(activity);
    }
    // The two isReady checks split the click: when it holds, only the keyboard is toggled;
    // otherwise the popup is built and shown.
    if (WeiboDetailActivity.isReady(activity))
      ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    if (!WeiboDetailActivity.isReady(activity))
    {
      // Example: x 600, getMaxHeight 300 and an 800-pixel-wide screen give 900 >= 800, so
      // setMaxPictures gets 600 - (800 - 300) = 100.
      view.getLocationOnScreen(WeiboDetailActivity.getLocation(activity));
      // keep the popup inside the screen width
      if (WeiboDetailActivity.getLocation(activity)[0] + WeiboDetailActivity.getMaxHeight(activity) >= WeiboDetailActivity.getDisplayMetrics(activity).widthPixels)
        WeiboDetailActivity.setMaxPictures(activity,WeiboDetailActivity.getLocation(activity)[0] - (WeiboDetailActivity.getDisplayMetrics(activity).widthPixels - WeiboDetailActivity.getMaxHeight(activity)));
      WeiboDetailActivity.setChooseView(activity,activity.getLayoutInflater().inflate(R.layout.weibo_detail_pop, null));
      activity.initTabButtons();
      activity.showPopup(WeiboDetailActivity.getChooseView(activity), view);
    }
  }
}
