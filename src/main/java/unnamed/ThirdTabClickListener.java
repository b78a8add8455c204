/*
 * Switches the detail screen to the getSecondInfoLayout panel and hides the scroll view and the
 * getYcLayout panel. The sign-in tab gets the pressed icon and color 0xff1279cd, while the info
 * and attachment tabs return to plain icons and 0xff6e6e6d. It mirrors FirstTabClickListener and
 * SecondTabClickListener, so a style change has to be made in all three.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.MeetingDetailActivity;
import com.android.orderlier0.ui.R;

public final class ThirdTabClickListener implements android.view.View.OnClickListener {
	public ThirdTabClickListener(MeetingDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		MeetingDetailActivity.getScrollView(activity).setVisibility(View.GONE);
		MeetingDetailActivity.getYcLayout(activity).setVisibility(View.GONE);
		MeetingDetailActivity.getSecondInfoLayout(activity).setVisibility(View.VISIBLE);
		android.graphics.drawable.Drawable infoDis = activity.getResources().getDrawable(R.drawable.meeting_detail);
		// setCompoundDrawables uses the drawable's bounds as they are, so they are set to the
		// minimum size before the call.
		infoDis.setBounds(0, 0, infoDis.getMinimumWidth(), infoDis.getMinimumHeight());
		MeetingDetailActivity.getTabInfo(activity).setCompoundDrawables(infoDis, null, null, null);
		MeetingDetailActivity.getTabInfo(activity).setTextColor(0xff6e6e6d);
		android.graphics.drawable.Drawable ycDis = activity.getResources().getDrawable(R.drawable.meeting_yc);
		ycDis.setBounds(0, 0, ycDis.getMinimumWidth(), ycDis.getMinimumHeight());
		MeetingDetailActivity.getTabAttachment(activity).setCompoundDrawables(ycDis, null, null, null);
		MeetingDetailActivity.getTabAttachment(activity).setTextColor(0xff6e6e6d);
		android.graphics.drawable.Drawable signDis = activity.getResources().getDrawable(R.drawable.meeting_time_press);
		signDis.setBounds(0, 0, signDis.getMinimumWidth(), signDis.getMinimumHeight());
		MeetingDetailActivity.getTabSignIn(activity).setCompoundDrawables(signDis, null, null, null);
		MeetingDetailActivity.getTabSignIn(activity).setTextColor(0xff1279cd);
	}

	final MeetingDetailActivity activity;
}
