package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboDetailActivity;

public final class ShowLocationListener implements View.OnClickListener
{
  final WeiboDetailActivity activity;

  public ShowLocationListener(WeiboDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // This runs only while the label still shows the prompt text. Disabling the label blocks
    // further clicks, so one click starts one LocationHelper.
    if (WeiboDetailActivity.getAddrView(activity).getText().toString().equals("显示位置"))
    {
      WeiboDetailActivity.getImageView(activity).setVisibility(View.GONE);
      WeiboDetailActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
      WeiboDetailActivity.getAddrView(activity).setEnabled(false);
      WeiboDetailActivity.setLocationHelper(activity,new LocationHelper(activity, activity.handler, 4, "gcj02"));
      activity.startLoading();
    }
  }
}
