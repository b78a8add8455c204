/*
 * Switches the detail screen to its first panel by showing the scroll view and hiding the
 * getYcLayout and getSecondInfoLayout panels. The info tab gets the pressed icon and color
 * 0xff1279cd, while the attachment and sign-in tabs get plain icons and 0xff6e6e6d.
 * SecondTabClickListener and ThirdTabClickListener do the same for the other two panels, so a
 * change to any tab's look must be made in all three.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.MeetingDetailActivity;
import com.android.orderlier0.ui.R;

public final class FirstTabClickListener implements android.view.View.OnClickListener {
	public FirstTabClickListener(MeetingDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		MeetingDetailActivity.getScrollView(activity).setVisibility(View.VISIBLE);
		MeetingDetailActivity.getYcLayout(activity).setVisibility(View.GONE);
		MeetingDetailActivity.getSecondInfoLayout(activity).setVisibility(View.GONE);
		android.graphics.drawable.Drawable info = activity.getResources().getDrawable(R.drawable.meeting_detail_press);
		// setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
		// minimum size; with empty bounds the icon would draw nothing.
		info.setBounds(0, 0, info.getMinimumWidth(), info.getMinimumHeight());
		MeetingDetailActivity.getTabInfo(activity).setCompoundDrawables(info, null, null, null);
		MeetingDetailActivity.getTabInfo(activity).setTextColor(0xff1279cd);
		android.graphics.drawable.Drawable ycDis = activity.getResources().getDrawable(R.drawable.meeting_yc);
		ycDis.setBounds(0, 0, ycDis.getMinimumWidth(), ycDis.getMinimumHeight());
		MeetingDetailActivity.getTabAttachment(activity).setCompoundDrawables(ycDis, null, null, null);
		MeetingDetailActivity.getTabAttachment(activity).setTextColor(0xff6e6e6d);
		android.graphics.drawable.Drawable signDis = activity.getResources().getDrawable(R.drawable.meeting_time);
		signDis.setBounds(0, 0, signDis.getMinimumWidth(), signDis.getMinimumHeight());
		MeetingDetailActivity.getTabSignIn(activity).setCompoundDrawables(signDis, null, null, null);
		MeetingDetailActivity.getTabSignIn(activity).setTextColor(0xff6e6e6d);
	}

	final MeetingDetailActivity activity;
}
