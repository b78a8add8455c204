package unnamed;

import android.view.View;

import com.android.orderlier0.ui.UserReportInfosDetail;

public final class ShareClickListener3 implements android.view.View.OnClickListener {

	final UserReportInfosDetail detail;

	public ShareClickListener3(UserReportInfosDetail userreportinfosdetail) {
		super();
		detail = userreportinfosdetail;
	}

	public void onClick(View v) {
		// Taps that isFastClick reports as too quick are dropped. The share text is built around
		// the report title and set before showShareWindow() runs.
		if(!AppUtils.isFastClick()) {
			UserReportInfosDetail.getShareUtil(detail).setDescription((new StringBuilder("\u6211\u5728\u6307\u5C16\u5916\u52E4\u4E0A\u4E0A\u62A5\u4E86")).append(UserReportInfosDetail.getReportTitle(detail)).append(",\u4F60\u4E5F\u6765\u8BD5\u8BD5\u5427?").toString());
			UserReportInfosDetail.getShareUtil(detail).showShareWindow();
		}
	}
}
