/*
 * Prepares a reply to a tapped review. It shows the reply box, sets the input hint to a fixed
 * prefix plus the reviewer's name, and stores the review's REVIEWID and name. ReplyReviewThread
 * and the local insert read those values after sending.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.UserReportInfosDetail;

public final class ReviewItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {

	final UserReportInfosDetail detail;

	public ReviewItemClickListener2(UserReportInfosDetail userreportinfosdetail) {
		super();
		detail = userreportinfosdetail;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserReportInfosDetail.getSendReviewLayout(detail).setVisibility(View.VISIBLE);
		String replyName = null;
		// A missing REVIEWNAME becomes an empty string, so neither the hint nor the saved name
		// holds null.
		if(detail.normalReviews.get(position).get("REVIEWNAME")!= null)
			replyName = ( String)detail.normalReviews.get(position).get("REVIEWNAME");
		else
			replyName = "";
		UserReportInfosDetail.getReviewEdit(detail).setHint((new StringBuilder( "\u56de\u590d ")).append(replyName).toString());
		UserReportInfosDetail.setReplyTarget(detail, ( String)detail.normalReviews.get(position).get("REVIEWID"));
		UserReportInfosDetail.setReplyTo(detail, replyName);
	}
}
