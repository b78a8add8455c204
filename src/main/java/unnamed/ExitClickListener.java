/*
 * Exits the record screen. While the edit button reads "完成", edits may be unsaved, so a MyDialog
 * asks first, with the activity set as its callback. Otherwise the activity finishes at once.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 单击退出
 */
public final class ExitClickListener  implements View.OnClickListener {
	
	final ReportRecordDetailActivity activity;

	public ExitClickListener(ReportRecordDetailActivity report) {
		this.activity = report;
	}

	@Override
	public void onClick(View v) {
		if ("完成".equals(ReportRecordDetailActivity.getEditButton(activity).getText().toString())) {
			MyDialog md = new MyDialog(activity, R.style.Theme_dialog, "退出",
					"退出会丢失已经编辑的数据，确定退出吗？", "确定", "取消", null);
			md.setCallfuc(activity);
			md.show();
		} else {
			activity.finish();
		}
	}

}
