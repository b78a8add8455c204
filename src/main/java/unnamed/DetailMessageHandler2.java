/*
 * Reacts to results posted to the detail activity, choosing the work by msg.arg1: 0 loads the
 * attachment list and builds the three galleries, 1 and 2 refresh the voice and video adapters, 3
 * shows loaded reviews, 4 adds a posted reply, and 5 applies a praise or unpraise result.
 * ReviewInfoLoadThread, ReviewUploadThread and PraiseUploadThread post codes 3, 4 and 5 from
 * background threads, and this handler applies them on its own looper thread. It reads and
 * replaces state held by the activity: the attachment list, replayList, praiseList, the own review
 * id and the praise checkbox.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.android.orderlier.entity.CustType;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.view.MyGalley;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情页的消息处理：附件、回复和点赞结果
 */
public final class DetailMessageHandler2 extends Handler {
	/** 外部活动 */
	final Statistic_Info_Report_Detail_Activity activity;

	/**
	 * The no-argument Handler constructor binds to the looper of the thread that creates it, so
	 * messages sent from worker threads run there.
	 */
	public DetailMessageHandler2(Statistic_Info_Report_Detail_Activity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		// Any arg1 outside 0 to 5 falls to default and is ignored.
		switch (msg.arg1) {
		// 加载附件
		case 0:
			// The unchecked cast means msg.obj must be a List of CustType or null; a null or empty
			// list hides the whole attachment area and skips gallery setup.
			Statistic_Info_Report_Detail_Activity.setAttachmentList(activity,(List<CustType>) msg.obj);
			if (Statistic_Info_Report_Detail_Activity.getAttachmentList(activity) == null
					|| Statistic_Info_Report_Detail_Activity.getAttachmentList(activity).isEmpty()) {
				Statistic_Info_Report_Detail_Activity.getAttachLayout(activity).setVisibility(View.GONE);
			} else {
				boolean photo = false;
				boolean video = false;
				boolean voice = false;
				// For each attachment, ANNXBYTE becomes the save URL, and the text after its last
				// dot becomes the type, e.g. "dir/clip.3gp" gives "3gp"; with no dot, lastIndexOf
				// returns -1, so the whole string becomes the type.
				for (int i = 0; i < Statistic_Info_Report_Detail_Activity.getAttachmentList(activity).size(); i++) {
					Statistic_Info_Report_Detail_Activity.getAttachmentList(activity).get(i)
							.setSaveUrl(
									Statistic_Info_Report_Detail_Activity.getAttachmentList(activity).get(i).getANNXBYTE());
					Statistic_Info_Report_Detail_Activity.getAttachmentList(activity).get(i)
							.setANNXTYPE(
									Statistic_Info_Report_Detail_Activity.getAttachmentList(activity).get(i)
											.getANNXBYTE()
											.substring(Statistic_Info_Report_Detail_Activity.getAttachmentList(activity).get(i)
													.getANNXBYTE()
													.lastIndexOf(".") + 1));
					// Matching is exact and case-sensitive; only "3gp", "amr" and "png" raise a
					// flag and show their layout, and other types show nothing.
					if ("3gp".equals(Statistic_Info_Report_Detail_Activity.getAttachmentList(activity).get(i).getANNXTYPE())) {
						if (!video) {
							video = true;
						}
						Statistic_Info_Report_Detail_Activity.getVideoLayout(activity).setVisibility(View.VISIBLE);
					}
					if ("amr".equals(Statistic_Info_Report_Detail_Activity.getAttachmentList(activity).get(i).getANNXTYPE())) {
						if (!voice) {
							voice = true;
						}
						Statistic_Info_Report_Detail_Activity.getRecordLayout(activity).setVisibility(View.VISIBLE);
					}
					if ("png".equals(Statistic_Info_Report_Detail_Activity.getAttachmentList(activity).get(i).getANNXTYPE())) {
						if (!photo) {
							photo = true;
						}
						Statistic_Info_Report_Detail_Activity.getPicLayout(activity).setVisibility(View.VISIBLE);
					}
				}

				// 没有图片、视频和声音
				if (!photo && !video && !voice) {
					Statistic_Info_Report_Detail_Activity.getAttachLayout(activity).setVisibility(View.GONE);
				}
				// 只有图片
				else if (photo && !video && !voice) {
					Statistic_Info_Report_Detail_Activity.getPicLayout(activity).setBackgroundResource(R.drawable.item_bg);
				}
				// 有图片和视频，没有声音
				else if (photo && video && !voice) {
					Statistic_Info_Report_Detail_Activity.getVideoLayout(activity).setBackgroundResource(R.drawable.item_bg);
				}
				// 有声音
				else if(voice){
					Statistic_Info_Report_Detail_Activity.getRecordLayout(activity).setBackgroundResource(R.drawable.item_bg);
				}

				// Within this handler the three adapters are assigned only here, so codes 1 and 2
				// rely on this path having run with a non-empty list.
				Statistic_Info_Report_Detail_Activity.setPicGallery(activity,(MyGalley) activity
						.findViewById(R.id.picgallery));
				Statistic_Info_Report_Detail_Activity.setImageAdapter(activity,activity.new GalleryImageAdapter(activity));
				Statistic_Info_Report_Detail_Activity.getPicGallery(activity).setAdapter(Statistic_Info_Report_Detail_Activity.getImageAdapter(activity));
				Statistic_Info_Report_Detail_Activity.setVoiceGallery(activity,(MyGalley) activity
						.findViewById(R.id.recordgallery));
				Statistic_Info_Report_Detail_Activity.setVoiceAdapter(activity,activity.new GalleryVoiceAdapter(activity));
				Statistic_Info_Report_Detail_Activity.getVoiceGallery(activity).setAdapter(Statistic_Info_Report_Detail_Activity.getVoiceAdapter(activity));			
				Statistic_Info_Report_Detail_Activity.setVideoGallery(activity,(MyGalley) activity
						.findViewById(R.id.videogallery));
				Statistic_Info_Report_Detail_Activity.setVideoAdapter(activity,activity.new GalleryVideoAdapter(activity));
				Statistic_Info_Report_Detail_Activity.getVideoGallery(activity).setAdapter(Statistic_Info_Report_Detail_Activity.getVideoAdapter(activity));
			}
			break;
		case 1:
			Statistic_Info_Report_Detail_Activity.getVoiceAdapter(activity).notifyDataSetChanged();// 刷新语音
			break;
		case 2:
			Statistic_Info_Report_Detail_Activity.getVideoAdapter(activity).notifyDataSetChanged();// 刷新视频
			break;
		// 加载回复
		case 3:
			// A null result or null data shows the no-reply text; an empty but non-null list still
			// goes to splitReviews.
			PubDataList pubDataList = (PubDataList) msg.obj;
			if (pubDataList == null || pubDataList.getData() == null) {
				// 如果数据请求返回空
				TextView noreplay = (TextView) activity
						.findViewById(R.id.noreplay);
				noreplay.setVisibility(View.VISIBLE);
			} else {
				Statistic_Info_Report_Detail_Activity.splitReviews(activity,pubDataList.getData());
			}
			break;

		// 发表回复
		case 4:
			// A null result means the post failed and nothing changes; otherwise the new reply is
			// built locally from the current user and the activity's reply content, not from the
			// response, and put first so the newest reply leads the list.
			PubData pubData = (PubData) msg.obj;
			if (pubData != null) {
				Map<String, Object> itemmap = new HashMap<String, Object>();
				itemmap.put("USERID", Statistic_Info_Report_Detail_Activity.getUserId(activity));
				itemmap.put("REVIEWNAME", Statistic_Info_Report_Detail_Activity.getSessionHelper(activity).getUserInfo().getName());
				itemmap.put("REVIEWCONTENT", Statistic_Info_Report_Detail_Activity.getReplyContent(activity));
				List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
				replies.add(itemmap);
				replies.addAll(activity.replayList);
				activity.replayList = replies;
				Statistic_Info_Report_Detail_Activity.refreshReplies(activity);
			}
			break;

		// 信息点赞
		case 5:
			PubData pubData2 = (PubData) msg.obj;
			if (pubData2 != null) {
				// A returned Qreviewid of "1" is treated as a cancelled praise and removes the
				// entry at the selected index; any other id adds a new entry first with score
				// "100" and that id, which PraiseClickListener2 later sends to cancel.
				Statistic_Info_Report_Detail_Activity.setOwnReviewId(activity,(String) pubData2.getData().get("Qreviewid"));
				if (Statistic_Info_Report_Detail_Activity.getOwnReviewId(activity).equals("1")) {
					// 取消点赞成功，UI变化
					Statistic_Info_Report_Detail_Activity.getGoodCheckBox(activity).setChecked(false);
					Statistic_Info_Report_Detail_Activity.getGoodCheckBox(activity).setText("   赞");
					activity.praiseList.remove(Statistic_Info_Report_Detail_Activity.getSelectedIndex(activity));
				} else {
					// 点赞成功，UI变化
					Statistic_Info_Report_Detail_Activity.getGoodCheckBox(activity).setChecked(true);
					Statistic_Info_Report_Detail_Activity.getGoodCheckBox(activity).setText(" 取消");
					Map<String, Object> itemmap1 = new HashMap<String, Object>();
					itemmap1.put("REVIEWSCORE", "100");
					itemmap1.put("USERID", Statistic_Info_Report_Detail_Activity.getUserId(activity));
					itemmap1.put("REVIEWNAME", Statistic_Info_Report_Detail_Activity.getSessionHelper(activity).getUserInfo().getName());
					itemmap1.put("REVIEWID", Statistic_Info_Report_Detail_Activity.getOwnReviewId(activity));
					List<Map<String, Object>> praises = new ArrayList<Map<String, Object>>();
					praises.add(itemmap1);
					praises.addAll(activity.praiseList);
					activity.praiseList = praises;
				}

				Statistic_Info_Report_Detail_Activity.refreshPraise(activity);
			}

			// Re-enabled even when the result is null, because PraiseClickListener2 disables the
			// checkbox before every upload.
			Statistic_Info_Report_Detail_Activity.getGoodCheckBox(activity).setEnabled(true);
			break;
		default:
			break;
		}
	}
}
