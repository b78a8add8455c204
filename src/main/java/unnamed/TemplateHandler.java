/*
 * Dispatches on message.what to update TemplateActivity on the UI thread. The cases cover loading
 * template fields, finishing the text upload, showing a location, chunked picture upload with
 * retries, a recording timer, parsing a location string, and refreshing the image grid. The upload
 * steps chain: case 1 starts uploadChunk on entry 0, and each case 4 result, such as those
 * AttachmentMd5Thread4 posts with the entry index in arg1, either advances to the next entry,
 * retries, or ends the upload. Progress lives in the activity's pictures list and its uploadIndex
 * and uploadTotal counters.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.LocationInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.TemplateActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TemplateHandler extends Handler {
	final TemplateActivity activity;

	public TemplateHandler(TemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			Toast toast;
			// The list is stored before the check, so an empty or null result still replaces the
			// previous fields.
			TemplateActivity.setTemplateFields(activity, (List) message.obj);
			if (TemplateActivity.getTemplateFields(activity) != null
					&& !TemplateActivity.getTemplateFields(activity).isEmpty()) {
				activity.buildFieldViews();
			} else {
				toast = Toast.makeText(activity, "未获取到模板数据列表",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 1:
			int count = 0;
			Toast toast2 = null;
			TemplateActivity.setUploadIds(activity, (String[]) message.obj);
			// The first element of the returned id array is checked for "001", which marks a
			// failed text upload. That case only closes the dialog and shows a failure toast.
			if (!"001".equals(TemplateActivity.getUploadIds(activity)[0])) {
				// 记录上传日志
				if ("2".equals(TemplateActivity.getOptType(activity))) {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("taskId",
							TemplateActivity.getTaskResultId(activity));
					params.put("empId", TemplateActivity.getUserInfo(activity)
							.getUserId());
					params.put("status", "20");
					params.put("sqlType", "sql");
					params.put("sqlKey", "sql_wqsa_model_task_log_client");
					String json = JsonTool.maptojson(params);
					params.clear();
					activity.uploadVoiceFile(json);
				}
				// 开始上传图片文件
				if (TemplateActivity.getPictures(activity).size() > 0) {
					TemplateActivity.getDialogMessage(activity).setText(
							"已上传文本信息");
					TemplateActivity.getUploadIds(activity);
					// Upload always starts at index 0. Each later entry is reached through case 4
					// results.
					activity.uploadChunk(
							TemplateActivity.getPictures(activity)
									.get(0).getExt(),
							TemplateActivity.getPictures(activity)
									.get(0).getPicturePath(),
							TemplateActivity.getPictures(activity)
									.get(0).getPicturename(),
							0,
							TemplateActivity.getPictures(activity)
									.get(0).getStartPos(),
							TemplateActivity.getPictures(activity)
									.get(0).getIslast(),
							TemplateActivity.getPictures(activity)
									.get(0).getSize());
				} else {
					// With no pictures the upload ends here with RESULT_OK, the same
					// for either opt type.
					if (TemplateActivity.getUploadDialog(activity) != null) {
						TemplateActivity.getUploadDialog(activity).dismiss();
					}
					toast = Toast.makeText(activity, "数据上报成功",
							Toast.LENGTH_LONG);
					toast.show();
					if ("1".equals(TemplateActivity.getOptType(activity))) {
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					} else {
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					}
				}
			} else {
				if (TemplateActivity.getUploadDialog(activity) != null) {
					TemplateActivity.getUploadDialog(activity).dismiss();
				}
				toast2 = Toast.makeText(activity, "模板数据上报失败",
						Toast.LENGTH_SHORT);
				toast2.setGravity(Gravity.CENTER, 0, 0);
				toast2.show();
			}
			break;
		case 2:
			Toast toast3;
			List locationList = (List) message.obj;
			if (locationList != null && !locationList.isEmpty()) {
				TemplateActivity.setLocation(activity, (LocationInfo) locationList.get(0));
				TemplateActivity.getHeaderText(activity).setText(TemplateActivity.getLocation(activity).getLocDesc());
			} else {
				toast3 = Toast.makeText(activity, "未获取到位置信息", Toast.LENGTH_SHORT);
				toast3.setGravity(Gravity.CENTER, 0, 0);
				toast3.show();
			}
			break;
		case 4:
			// obj is the status string and arg1 is the index of the entry that was just sent.
			String status = (String) message.obj;
			int uploadFileIndex = message.arg1;
			// Only "99" and "04" are failures. Any other status counts as success for this entry.
			if (!"99".equals(status) && !"04".equals(status)) {
				// Progress is integer math on the entry count. Example: index 1 of 4 entries gives
				// 2*100/4 = "50%".
				TemplateActivity.getDialogMessage(activity).setText("已上传"
						+ (uploadFileIndex + 1)
						* 100
						/ TemplateActivity.getPictures(activity).size() + "%");
				// Any success resets the per-entry retry counter used by the final branch.
				TemplateActivity.setUploadIndex(activity, 0);
				// An entry with islast "1" completes its file. The file-level retry counter is
				// reset, and every entry sharing that picture name is marked state "1" so the "04"
				// retry skips it.
				if ("1".equals(TemplateActivity.getPictures(activity)
						.get(uploadFileIndex).getIslast())) {
					TemplateActivity.setUploadTotal(activity, 0);
					for (count = 0; count < TemplateActivity
							.getPictures(activity).size(); count++) {
						if (TemplateActivity.getPictures(activity)
								.get(count).getPicturename().equals(
								TemplateActivity.getPictures(activity)
										.get(uploadFileIndex).getPicturename())) {
							TemplateActivity.getPictures(activity).get(count)
									.setState("1");
						}
					}
				}
				int messgesize = TemplateActivity.getPictures(activity)
						.size();
				Log.e("messgesize>>>>>>>>>>>>>>", TemplateActivity.getPictures(
						activity).size()
						+ "");
				Log.e("pos>>>>>>>>>>>>>>", uploadFileIndex + "");
				// The last entry's success closes the dialog and finishes with RESULT_OK.
				// Otherwise the next index is uploaded.
				if (uploadFileIndex == messgesize - 1) {
					Toast toast4;
					TemplateActivity.getUploadDialog(activity).dismiss();
					toast4 = Toast.makeText(activity, "数据上报成功！",
							Toast.LENGTH_LONG);
					toast4.show();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					TemplateActivity.getUploadIds(activity);
					activity.uploadChunk(
							TemplateActivity.getPictures(activity)
									.get(uploadFileIndex + 1).getExt(),
							TemplateActivity.getPictures(activity)
									.get(uploadFileIndex + 1).getPicturePath(),
							TemplateActivity.getPictures(activity)
									.get(uploadFileIndex + 1).getPicturename(),
							uploadFileIndex + 1,
							TemplateActivity.getPictures(activity)
									.get(uploadFileIndex + 1).getStartPos(),
							TemplateActivity.getPictures(activity)
									.get(uploadFileIndex + 1).getIslast(),
							TemplateActivity.getPictures(activity)
									.get(uploadFileIndex + 1).getSize());
				}
			} else if ("04".equals(status)) {
				MyDialog alert;
				// Status "04" allows three restarts. uploadTotal goes 0→1, 1→2 and 2→3, and each
				// time the first entry still in state "0" is re-sent. A fourth "04" offers to save
				// a draft.
				if (TemplateActivity.getUploadTotal(activity) < 3) {
					TemplateActivity.setUploadTotal(activity, TemplateActivity
							.getUploadTotal(activity) + 1);
					for (count = 0; count < TemplateActivity.getPictures(activity)
							.size(); count++) {
						String isbegin = TemplateActivity
								.getPictures(activity).get(count).getState();
						if ("0".equals(isbegin)) {
							TemplateActivity.getUploadIds(activity);
							activity.uploadChunk(
									TemplateActivity.getPictures(activity)
											.get(count).getExt(),
									TemplateActivity.getPictures(
											activity).get(count)
											.getPicturePath(),
									TemplateActivity.getPictures(
											activity).get(count)
											.getPicturename(),
									count,
									TemplateActivity.getPictures(
											activity).get(count)
											.getStartPos(),
									TemplateActivity.getPictures(
											activity).get(count)
											.getIslast(),
									TemplateActivity.getPictures(activity)
											.get(count).getSize());
							// Only one entry is restarted per message. If none is in state "0",
							// nothing is sent.
							break;
						}
					}
				} else {
					TemplateActivity.getUploadDialog(activity)
					.dismiss();
					Map<String, Object> params = new HashMap<String, Object>();
					// The params carry "delete" to the dialog, unlike the other failure dialog,
					// which gets null.
					params.put("delete", "delete");
					alert = new MyDialog(
							activity,
							R.style.Theme_dialog,
							"传输失败提示",
							"当前网络不稳定,数据传输失败,您是否要存草稿",
							"存为草稿", "退出界面", params);
					alert.setCallfuc(activity);
					alert.show();
				}
			} else {
				MyDialog alert;
				// Other failures retry the same entry. uploadIndex goes 0→1 and 1→2 with retries,
				// and the third consecutive failure (3 > 2) shows the draft dialog.
				TemplateActivity.setUploadIndex(activity, TemplateActivity
						.getUploadIndex(activity) + 1);
				if (TemplateActivity.getUploadIndex(activity) > 2) {
					TemplateActivity.getUploadDialog(activity).dismiss();
					alert = new MyDialog(
							activity,
							R.style.Theme_dialog,
							"传输失败提示",
							"当前网络不稳定,数据传输失败,您是否要存草稿", "存为草稿", "退出界面",
							null);
					alert.setCallfuc(activity);
					alert.show();
				} else {
					TemplateActivity.getUploadIds(activity);
					activity.uploadChunk(
							TemplateActivity.getPictures(activity)
									.get(uploadFileIndex).getExt(),
							TemplateActivity.getPictures(activity)
									.get(uploadFileIndex).getPicturePath(),
							TemplateActivity.getPictures(activity)
									.get(uploadFileIndex).getPicturename(),
							uploadFileIndex,
							TemplateActivity.getPictures(activity)
									.get(uploadFileIndex).getStartPos(),
							TemplateActivity.getPictures(activity)
									.get(uploadFileIndex).getIslast(),
							TemplateActivity.getPictures(activity)
									.get(uploadFileIndex).getSize());
				}
			}
			break;
		case 5:
			// Called once per second of recording. Example: 125 seconds gives min 2 and sec 5,
			// shown as "02:05". Minutes of 100 or more show all their digits.
			TemplateActivity.setRecordSeconds(activity, TemplateActivity
					.getRecordSeconds(activity) + 1);
			int min = TemplateActivity.getRecordSeconds(activity) / 60;
			int sec = TemplateActivity.getRecordSeconds(activity) % 60;
			String minStr = min < 10 ? "0" + min : String.valueOf(min);
			String secStr = sec < 10 ? "0" + sec : String.valueOf(sec);
			TemplateActivity.getRecordTime(activity).setText(minStr + ":"
					+ secStr);
			break;
		case 6:
			String resultStr = (String) message.obj;
			System.out.println("loc_info_tmp======" + resultStr);
			if (resultStr != null && !resultStr.equals("")) {
				// Expected form is "lat;lng[;description]". A string with one part leaves the
				// location unchanged, and non-numeric coordinates make parseDouble throw.
				String[] result = resultStr.split(";");
				if (result.length > 1) {
					// A new LocationInfo replaces any earlier one, so a missing description leaves
					// it unset rather than keeping the old one.
					TemplateActivity.setLocation(activity, new LocationInfo());
					TemplateActivity.getLocation(activity).setLatitude(Double.parseDouble(result[0]));
					TemplateActivity.getLocation(activity).setLongittude(Double.parseDouble(result[1]));
					// split() drops a trailing empty description
					if (result.length > 2) {
						TemplateActivity.getLocation(activity).setLocDesc(result[2]);
					}
				}
			}
			break;
		case 7:
			if (TemplateActivity.getProgressDialog(activity) != null) {
				TemplateActivity.getProgressDialog(activity).dismiss();
			}
			// Redraws the image grid after its data has changed.
			TemplateActivity.getImageAdapter(activity).notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
