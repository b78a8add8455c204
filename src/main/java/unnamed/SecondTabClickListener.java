/*
 * Switches the detail screen to the getYcLayout panel and hides the scroll view and the
 * getSecondInfoLayout panel. The attachment tab gets the pressed icon and color 0xff1279cd, while
 * the info and sign-in tabs return to plain icons and 0xff6e6e6d. It mirrors FirstTabClickListener
 * and ThirdTabClickListener, so restyling any tab means changing all three.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.MeetingDetailActivity;
import com.android.orderlier0.ui.R;

public final class SecondTabClickListener implements android.view.View.OnClickListener {
	public SecondTabClickListener(MeetingDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		MeetingDetailActivity.getScrollView(activity).setVisibility(View.GONE);
		MeetingDetailActivity.getYcLayout(activity).setVisibility(View.VISIBLE);
		MeetingDetailActivity.getSecondInfoLayout(activity).setVisibility(View.GONE);
		android.graphics.drawable.Drawable infoDis = activity.getResources().getDrawable(R.drawable.meeting_detail);
		// The bounds are set to the minimum size first, because setCompoundDrawables draws only
		// within the drawable's own bounds.
		infoDis.setBounds(0, 0, infoDis.getMinimumWidth(), infoDis.getMinimumHeight());
		MeetingDetailActivity.getTabInfo(activity).setCompoundDrawables(infoDis, null, null, null);
		MeetingDetailActivity.getTabInfo(activity).setTextColor(0xff6e6e6d);
		android.graphics.drawable.Drawable ycDis = activity.getResources().getDrawable(R.drawable.meeting_yc_press);
		ycDis.setBounds(0, 0, ycDis.getMinimumWidth(), ycDis.getMinimumHeight());
		MeetingDetailActivity.getTabAttachment(activity).setCompoundDrawables(ycDis, null, null, null);
		MeetingDetailActivity.getTabAttachment(activity).setTextColor(0xff1279cd);
		android.graphics.drawable.Drawable signDis = activity.getResources().getDrawable(R.drawable.meeting_time);
		signDis.setBounds(0, 0, signDis.getMinimumWidth(), signDis.getMinimumHeight());
		MeetingDetailActivity.getTabSignIn(activity).setCompoundDrawables(signDis, null, null, null);
		MeetingDetailActivity.getTabSignIn(activity).setTextColor(0xff6e6e6d);
	}

	final MeetingDetailActivity activity;
}
