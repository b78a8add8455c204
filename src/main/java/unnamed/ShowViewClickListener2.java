/*
 * Shows the review input area when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

/**
 * 显示评论输入区域的点击监听
 */
public final class ShowViewClickListener2 implements View.OnClickListener {
	
	/** 外部活动 */
	final Statistic_Info_Report_Detail_Activity activity;

	public ShowViewClickListener2(Statistic_Info_Report_Detail_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Statistic_Info_Report_Detail_Activity.getSendReviewLayout(activity).setVisibility(View.VISIBLE);
	}

}
