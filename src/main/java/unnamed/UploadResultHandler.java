/*
 * Runs on the activity's handler thread and drives the activity through its replies. Case 0 takes
 * the text-post reply and starts uploading the first picture. Case 1 takes each picture reply: it
 * updates progress, moves on to the next picture, or retries under two separate counters. Case 7
 * shows the picture grid after UploadImagesThread2 finishes, and case 4 parses a location string
 * into address, latitude and longitude. All state lives in the activity and is reached through its
 * static accessors.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.WeiboDetailActivity;

import java.io.File;

public final class UploadResultHandler extends Handler {

	final WeiboDetailActivity activity;

	public UploadResultHandler(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message m) {
		// Messages with any other arg1 are ignored.
		switch (m.arg1) {
		case 0:
			PubData pd = (PubData) m.obj;
			// A null reply or a code other than "00" does nothing, so the loading dialog stays up.
			if (pd != null) {
				if ("00".equals(pd.getCode())) {
					// The returned out_id is kept as the pending text and passed with every
					// picture upload, so uploads are linked to this post.
					WeiboDetailActivity.setPendingText(activity,
							(String) pd.getData().get("out_id"));
					System.out.println("id=="
							+ WeiboDetailActivity.getPendingText(activity));
					// Uploads begin at index 0; each successful case 1 reply then starts the next
					// index.
					if (WeiboDetailActivity.getPictures(activity).size() > 0) {

						WeiboDetailActivity.getMessageView(activity).setText("已上传文本信息");
						activity.uploadChunk(WeiboDetailActivity.getPictures(
								activity).get(0).getExt(),
								WeiboDetailActivity.getPictures(activity)
										.get(0).getPicturePath(),
								WeiboDetailActivity.getPictures(activity)
										.get(0).getPicturename(),
								WeiboDetailActivity.getPendingText(activity),
								0,
								WeiboDetailActivity.getPictures(activity)
										.get(0).getStartPos(),
								WeiboDetailActivity.getPictures(activity)
										.get(0).getIslast(),
								WeiboDetailActivity.getPictures(activity)
										.get(0).getSize());

					} else {
						// With no pictures, the post is complete as soon as the text is accepted.
						WeiboDetailActivity.getLoadingDialog(activity)
								.dismiss();
						Toast.makeText(activity, "数据上报成功", Toast.LENGTH_LONG)
								.show();
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					}
				}
			}
			break;
		// Replies "99" and "04" are failures; any other string counts as success for index pos.
		case 1:
			String text = (String) m.obj;
			int pos = m.arg2;
			if (!"99".equals(text) && !"04".equals(text)) {
				// Progress is computed with integer division: pos 1 of 4 gives 2*100/4 = 50%, and
				// pos 0 of 3 gives 100/3 = 33%.
				WeiboDetailActivity.getMessageView(activity).setText(
						"已上传"
								+ (pos + 1) * 100
								/ WeiboDetailActivity.getPictures(activity)
										.size() + "%");
				// Each success resets the counter for "99" failures, so it limits failures in a
				// row rather than the total.
				WeiboDetailActivity.setSelStart(activity, 0);

				// When this entry is the last one of its picture, every entry with the same
				// picture name is marked state "1" as done, and the "04" counter is reset.
				if ("1".equals(WeiboDetailActivity.getPictures(
						activity).get(pos).getIslast())) {
					WeiboDetailActivity.setSelEnd(activity, 0);
					for (int p = 0; p < WeiboDetailActivity.getPictures(
							activity).size(); p++) {
						if (WeiboDetailActivity.getPictures(activity).get(p)
								.getPicturename()
								.equals(
										WeiboDetailActivity
												.getPictures(activity)
												.get(pos).getPicturename())) {
							WeiboDetailActivity.getPictures(activity).get(p)
									.setState("1");
						}
					}
				}
				int messgesize = WeiboDetailActivity.getPictures(activity)
						.size();

				Log
						.e("messgesize>>>>>>>>>>>>>>", ""
								+ WeiboDetailActivity.getPictures(activity)
										.size());
				Log.e("pos>>>>>>>>>>>>>>", pos + "");
				// The post is complete when the reply comes back for the last index.
				if (pos == messgesize - 1) {// 发布完毕
					WeiboDetailActivity.getLoadingDialog(activity).dismiss();
					System.out.println("jjjjjjjjjjjjjjjjjjjjj");
					Toast.makeText(activity, "数据上报成功！", Toast.LENGTH_LONG).show();
					// Only files of entries that are both done and last are deleted.
					for (int i = 0; i < WeiboDetailActivity.getPictures(
							activity).size(); i++) {
						if ("1".equals(WeiboDetailActivity.getPictures(
								activity).get(i).getState())
								&& "1".equals(WeiboDetailActivity
										.getPictures(activity).get(i)
										.getIslast())) {
							File cache = new File(WeiboDetailActivity
									.getPictures(activity).get(i)
									.getPicturePath());
							AppUtils.deleteFileTree(cache);
						}
					}
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					// The next index is uploaded only after this reply, so pictures go up one at a
					// time.
					activity.uploadChunk(WeiboDetailActivity
							.getPictures(activity).get(pos + 1).getExt(),
							WeiboDetailActivity.getPictures(activity).get(
									pos + 1).getPicturePath(),
							WeiboDetailActivity.getPictures(activity).get(
									pos + 1).getPicturename(),
							WeiboDetailActivity.getPendingText(activity),
							pos + 1,
							WeiboDetailActivity.getPictures(activity).get(
									pos + 1).getStartPos(),
							WeiboDetailActivity.getPictures(activity).get(
									pos + 1).getIslast(),
							WeiboDetailActivity.getPictures(activity).get(
									pos + 1).getSize());
				}
			} else {
				// For "04", selEnd counts retries: at 0, 1 and 2 a retry is made, and the fourth
				// "04" in a row gives up.
				if ("04".equals(text)) {
					if (WeiboDetailActivity.getSelEnd(activity) < 3) {
						// 重传次数小于3，继续接着传
						WeiboDetailActivity.setSelEnd(activity,
								WeiboDetailActivity.getSelEnd(activity) + 1);// 重传次数++
						// The retry restarts at the first entry still in state "0", not
						// necessarily at pos, and the break limits it to one upload.
						for (int p = 0; p < WeiboDetailActivity.getPictures(activity)
								.size(); p++) {
							if ("0".equals(WeiboDetailActivity.getPictures(
									activity).get(p).getState())) {
								activity.uploadChunk(
										WeiboDetailActivity.getPictures(
												activity).get(p).getExt(),
										WeiboDetailActivity.getPictures(
												activity).get(p).getPicturePath(),
										WeiboDetailActivity.getPictures(
												activity).get(p)
												.getPicturename(),
										WeiboDetailActivity
												.getPendingText(activity),
										p,
										WeiboDetailActivity.getPictures(
												activity).get(p).getStartPos(),
										WeiboDetailActivity.getPictures(
												activity).get(p).getIslast(),
										WeiboDetailActivity.getPictures(
												activity).get(p).getSize());
								break;
							}
						}
					} else {
						WeiboDetailActivity.getLoadingDialog(activity)
								.dismiss();
						Toast.makeText(activity, "当前网络不稳定,数据传输失败",
								1000).show();
					}
				} else {
					// Any other failure raises selStart: the counts 1 and 2 retry the same pos,
					// and 3 gives up.
					WeiboDetailActivity.setSelStart(activity,
							WeiboDetailActivity.getSelStart(activity) + 1);// 重传次数++
					if (WeiboDetailActivity.getSelStart(activity) > 2) {
						WeiboDetailActivity.getLoadingDialog(activity)
								.dismiss();
						Toast.makeText(activity, "当前网络不稳定,数据传输失败",
								1000).show();
					} else {// 重传
						// An empty picture list means there is nothing to retry, so the grid is
						// refreshed and the user is asked to take the photo again.
						if (WeiboDetailActivity.getPictures(activity).size() == 0) {
							WeiboDetailActivity.getLoadingDialog(activity)
									.dismiss();
							WeiboDetailActivity.getAdapter(activity)
									.notifyDataSetChanged();
							Toast.makeText(activity, "因手机内存不足，拍照上传失败，请重新拍！",
									Toast.LENGTH_LONG).show();
						} else {
							activity
									.uploadChunk(
											WeiboDetailActivity.getPictures(
													activity).get(pos).getExt(),
											WeiboDetailActivity.getPictures(
													activity).get(pos)
													.getPicturePath(),
											WeiboDetailActivity.getPictures(
													activity).get(pos)
													.getPicturename(),
											WeiboDetailActivity
													.getPendingText(activity),
											pos,
											WeiboDetailActivity.getPictures(
													activity).get(pos)
													.getStartPos(),
											WeiboDetailActivity.getPictures(
													activity).get(pos)
													.getIslast(),
											WeiboDetailActivity.getPictures(
													activity).get(pos)
													.getSize());
						}
					}
				}
			}
			break;
		// Posted by UploadImagesThread2 after all pictures are added.
		case 7:
			if (WeiboDetailActivity.getProgressDialog(activity) != null) {
				WeiboDetailActivity.getProgressDialog(activity).dismiss();
			}
			WeiboDetailActivity.getPicLayoutDetail(activity).setVisibility(
					View.VISIBLE);
			// The adapter is created and attached on the first batch; later batches only refresh
			// it.
			if (WeiboDetailActivity.getAdapter(activity) == null) {
				WeiboDetailActivity.setAdapter(activity, new WeiboDetailActivity.PictureAdapter(activity));
				WeiboDetailActivity.getPicGrid(activity).setAdapter(
						WeiboDetailActivity.getAdapter(activity));
			} else {
				WeiboDetailActivity.getAdapter(activity).notifyDataSetChanged();
			}
			break;
		// The value is a ';'-separated string whose first three fields are used as latitude,
		// longitude and address.
		case 4:
			String loc_info_tmp = (String) m.obj;
			// A null or empty string leaves the progress bar showing and the address view
			// disabled.
			if (loc_info_tmp != null && !loc_info_tmp.equals("")) {
				WeiboDetailActivity.getImageView(activity).setVisibility(
						View.VISIBLE);
				WeiboDetailActivity.getProgressBar(activity).setVisibility(
						View.GONE);
				WeiboDetailActivity.getAddrView(activity).setEnabled(true);
				System.out.println("loc_info_tmp==" + loc_info_tmp);
				// With fewer than three fields, the view is enabled again but no address is
				// stored.
				String[] strinfo = loc_info_tmp.split(";");
				if (strinfo.length > 2) {
					// The address is cut at the first '(', so "30.1;120.2;Main St(near park)"
					// stores "Main St".
					if (strinfo[2].indexOf("(") >= 0) {
						WeiboDetailActivity.setAddr(activity, strinfo[2]
								.substring(0, strinfo[2].indexOf("(")));
					} else {
						WeiboDetailActivity.setAddr(activity, strinfo[2]);
					}
					WeiboDetailActivity.setLat(activity, strinfo[0]);
					WeiboDetailActivity.setLon(activity, strinfo[1]);
					WeiboDetailActivity.getAddrView(activity)
							.setText(WeiboDetailActivity.getAddr(activity));
					WeiboDetailActivity.getDeleteView(activity).setVisibility(
							View.VISIBLE);
					WeiboDetailActivity.getAddrView(activity).setTextSize(14f);
				}
			}
			break;
		}
	}

}
