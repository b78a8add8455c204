/*
 * Opens the exam screen for the shown share, choosing the target by the activity's answer flag,
 * which must be non-null because equals is called on it. "N" starts ShareExamReportActivity_New
 * for result with request code 1 and eight extras, each pairing a key with an activity value as
 * written. Any other flag starts ShareExamHistoryInfoActivity with just two extras and expects no
 * result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ShareExamHistoryInfoActivity;
import com.android.orderlier0.ui.ShareExamReportActivity_New;
import com.android.orderlier0.ui.ShareInfoActivity;

public final class OpenReportClickListener implements View.OnClickListener {

		final ShareInfoActivity activity;
		
		public OpenReportClickListener(ShareInfoActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			if (ShareInfoActivity.getAnswerFlag(activity).equals("N")) {
				intent.setClass(activity,ShareExamReportActivity_New.class);
				intent.putExtra("view_id", ShareInfoActivity.getCreatTime(activity));
				intent.putExtra("model_id", ShareInfoActivity.getAuthor(activity));
				intent.putExtra("modelname", ShareInfoActivity.getContentText(activity));
				intent.putExtra("is_photo", ShareInfoActivity.getType(activity));
				intent.putExtra("is_aduio", ShareInfoActivity.getExpTime(activity));
				intent.putExtra("is_video", ShareInfoActivity.getExtraInfo(activity));
				intent.putExtra("shareId", ShareInfoActivity.getShareId(activity));
				intent.putExtra("is_two_code", ShareInfoActivity.getExtraTitle(activity));
				activity.startActivityForResult(intent, 1);
			} else {
				intent.setClass(activity, ShareExamHistoryInfoActivity.class);
				intent.putExtra("view_id", ShareInfoActivity.getCreatTime(activity));
				intent.putExtra("model_id", ShareInfoActivity.getAuthor(activity));
				activity.startActivity(intent);
			}

		};
	}
