/*
 * Applies the results of the share screen's background work to ShareInfoActivity. msg.arg1 selects
 * the kind of result and msg.obj carries its payload: a praise reply, a file index, a text
 * message, the attachment lists, the review list, the praise state, a posted reply or the share
 * detail. Any progress dialog that is showing is dismissed first, so every request that created
 * one ends its spinner here, whatever the outcome.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShareInfoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShareInfoMessageHandler extends Handler {
	final ShareInfoActivity activity;

	public ShareInfoMessageHandler(final ShareInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (ShareInfoActivity.getProgressDialog(this.activity) != null) {
			ShareInfoActivity.getProgressDialog(this.activity).dismiss();
		}

		String value;
		switch (msg.arg1) {
		case 1:
			final PubData result = (PubData) msg.obj;
			// Only code "00" triggers a new query of the share detail by the share id; other codes
			// and a null result do nothing.
			if (result != null && "00".equals(result.getCode())) {
				final Map<String, Object> sqlMap = new HashMap<String, Object>();
				sqlMap.put("sqlType", "sql");
				sqlMap.put("sqlKey", "sql_get_message_or_share_client");
				sqlMap.put("upinfoId", ShareInfoActivity.getShareId(this.activity));
				final String argJson = JsonTool.maptojson(sqlMap);
                ShareInfoActivity.requestDetail(this.activity, argJson);

			}
			break;
		case 2:
			// arg2 indexes the activity's file URL list, and slashes are stripped the same way as
			// in the click listeners, so "x/y.doc" maps to "xy.doc".
			final int index = msg.arg2;
			final String filename = ShareInfoActivity.getFileUrls(this.activity)[index].replace("/", "")
					.replace("\\", "");
			final File f = new File( ShareInfoActivity.getDownloadDir(this.activity) + filename);
			if (f.exists()) {
				// 打开
				try {
					String ab="cur_file_path="+ShareInfoActivity.getReplyParent(this.activity)+" cur_file_time="+ShareInfoActivity.getReplyTarget(this.activity);
					ShareInfoActivity.getReplyTarget(this.activity);
					// The file is opened by the reply parent path that AttachmentItemClickListener
					// stored, not by the indexed URL; any exception from opening becomes a toast.
					this.activity.openAttachment(ShareInfoActivity.getReplyParent(this.activity));
				} catch (final Exception e) {
                    Toast toast = Toast.makeText(this.activity, "请检查是否安装打开文件的工具！ ", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
				}
			} else {
                Toast toast = Toast.makeText(this.activity, "文件不存在 ", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
			}
			break;
		case 3:
			value = (String) msg.obj;
            Toast toast = Toast.makeText(this.activity, value, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
			break;
		case 4:
			if (ShareInfoActivity.getProgressDialog(this.activity) != null) {
				ShareInfoActivity.getProgressDialog(this.activity).dismiss();
			}
			final String[] attChecks = (String[]) msg.obj;
			// attChecks[0] holds the ';'-separated names and [1] the paths, as
			// AttachmentDownloadClickListener reads them; a first entry of "01" or "02" is a
			// status code, so nothing is shown or stored.
			if (!(attChecks[0].equals("01") || attChecks[0].equals("02"))) {
				this.activity.showAttachments(attChecks);
				ShareInfoActivity.setAttachments(this.activity, attChecks);
			}
			break;
		case 5:
			final PubDataList replistResult = (PubDataList) msg.obj;
			// On success the review rows go to the activity; on a null result or another code the
			// noreplay view is shown.
			if (replistResult != null && "00".equals(replistResult.getCode())) {
                ShareInfoActivity.onReviewsLoaded(this.activity, replistResult.getData());
			} else {
				final TextView noResult = (TextView) this.activity.findViewById(R.id.noreplay);
				noResult.setVisibility(View.VISIBLE);
			}
			break;
		case 6:
			final PubData goodCount = (PubData) msg.obj;
			if (goodCount != null && "00".equals(goodCount.getCode())) {
				// Qreviewid from the server replaces the stored review id; "1" means not praised,
				// matching what PraiseClickListener sends.
				ShareInfoActivity.setMyReviewId(this.activity, (String) goodCount.getData().get("Qreviewid"));
				if (ShareInfoActivity.getMyReviewId(this.activity).equals("1")) {
					ShareInfoActivity.getGoodCheck(this.activity).setChecked(false);
					ShareInfoActivity.getGoodCheck(this.activity).setText("    赞");
					// Unpraising removes the user's own entry at getSelfIndex. Praising prepends a
					// new row with score "100", so the user appears first.
					this.activity.praises.remove(ShareInfoActivity.getSelfIndex(this.activity));
				} else {
					ShareInfoActivity.getGoodCheck(this.activity).setChecked(true);
					ShareInfoActivity.getGoodCheck(this.activity).setText(" 取消");
					final Map<String, Object> map = new HashMap<String, Object>();
					map.put("REVIEWSCORE", "100");
					map.put("USERID", ShareInfoActivity.getUserId(this.activity));
					map.put("REVIEWNAME", ShareInfoActivity.getHelper(this.activity).getUserInfo().getName());
					map.put("REVIEWID", ShareInfoActivity.getMyReviewId(this.activity));
					final List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
					lists.add(map);
					lists.addAll(this.activity.praises);
					this.activity.praises = lists;
				}
				ShareInfoActivity.refreshPraiseView(this.activity);
			}
			// The box is enabled again whatever the result, which ends the lock set in
			// PraiseClickListener.
			ShareInfoActivity.getGoodCheck(this.activity).setEnabled(true);
			break;
		case 7:
			final PubData submitResult = (PubData) msg.obj;
			// Codes "00" and "01" both count as posted. The draft text is prepended to the replies
			// as a local row, so the list refreshes without reloading.
			if (submitResult != null && ("00".equals(submitResult.getCode()) || "01".equals(submitResult.getCode())) ) {
				final Map<String, Object> map = new HashMap<String, Object>();
				map.put("USERID", ShareInfoActivity.getUserId(this.activity));
				map.put("REVIEWNAME", ShareInfoActivity.getHelper(this.activity).getUserInfo().getName());
				map.put("REVIEWCONTENT", ShareInfoActivity.getDraftText(this.activity));
				final List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
				lists.add(map);
				lists.addAll(this.activity.replies);
				this.activity.replies = lists;
				ShareInfoActivity.refreshReplies(this.activity);
			}
			break;
		case 8:
			final PubData detailResult = (PubData) msg.obj;
			
			// Each missing field gets a default: "" for the two text fields and the content, "N"
			// for the answer flag and "0" for the other four.
			if (detailResult != null && ("00".equals(detailResult.getCode())||"01".equals(detailResult.getCode()))) {
				ShareInfoActivity.setCreatTime(this.activity, detailResult.getData().get("VIEW_ID") == null ? "" : (String) detailResult
						.getData().get("VIEW_ID"));
				ShareInfoActivity.setAuthor(this.activity, detailResult.getData().get("MODEL_ID") == null ? "" : (String) detailResult
						.getData().get("MODEL_ID"));
				ShareInfoActivity.setAnswerFlag(this.activity,detailResult.getData().get("IS_TEST") == null ? "N" : (String) detailResult.getData().get("IS_TEST"));
				ShareInfoActivity.setType(this.activity, detailResult.getData().get("IS_PHOTO") == null ? "0" : (String) detailResult.getData().get("IS_PHOTO"));
				ShareInfoActivity.setExpTime(this.activity, detailResult.getData().get("IS_ADUIO") == null ? "0" : (String) detailResult.getData().get("IS_ADUIO"));
				ShareInfoActivity.setExtraInfo(this.activity, detailResult.getData().get("IS_VIDEO") == null ? "0" : (String) detailResult.getData().get("IS_VIDEO"));
				ShareInfoActivity.setExtraTitle(this.activity, detailResult.getData().get("IS_TWO_CODE") == null ? "0" : (String) detailResult.getData().get("IS_TWO_CODE"));
				ShareInfoActivity.setContentText(this.activity, detailResult.getData().get("MODEL_NAME") == null ? "" : (String) detailResult.getData().get(
						"MODEL_NAME"));
                // Any answer flag other than "N" changes the button's label; the button is made
                // visible in both cases.
                if(!"N".equals(ShareInfoActivity.getAnswerFlag(this.activity))){
					ShareInfoActivity.getAnswerButton(this.activity).setText("查看答题");
				}
				ShareInfoActivity.getAnswerButton(this.activity).setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
