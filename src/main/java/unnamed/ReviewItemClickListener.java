/*
 * Item click on the reply list. It shows the reply input, sets its hint to "回复 " plus the clicked
 * reviewer's name, and stores that review's id and name on the activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 信息回复列表
 * 点击列表中的一条回复，对其进行回复
 */
public final class ReviewItemClickListener  implements AdapterView.OnItemClickListener {
	
	final ReportRecordDetailActivity activity;
	
	public ReviewItemClickListener(ReportRecordDetailActivity report) {
		this.activity = report;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ReportRecordDetailActivity.getReplyLayout(activity).setVisibility(View.VISIBLE);
	    // A missing REVIEWNAME becomes an empty string, giving the hint "回复 ". REVIEWID is cast
	    // without such a check and may be stored as null.
	    String reviewName = activity.replyList.get(position).get("REVIEWNAME") == null ? "" : (String) activity.replyList.get(position).get("REVIEWNAME");
		ReportRecordDetailActivity.getReplyEdit(activity).setHint("回复 " + reviewName);
		ReportRecordDetailActivity.setReviewId(activity, (String) activity.replyList.get(position).get("REVIEWID"));
		ReportRecordDetailActivity.setReviewName(activity, reviewName);
	}

	}
