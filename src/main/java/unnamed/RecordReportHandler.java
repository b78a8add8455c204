/*
 * Runs on the handler's thread and drives the save, upload, timer and loading steps of the record
 * report screen, keyed by msg.what. The reply from ReportSubmitThread (0) starts the upload chain.
 * Each result from PictureUploadThread (1) resends, retries, advances to the next picture entry or
 * finishes the screen. Timer ticks (3) come from ProgressTimerThread, customer data (4) from
 * CustomerTypeLoadThread, and 5 closes a progress dialog. Shared state lives on the activity: the
 * reply array, the picture list with per-entry state, and two retry counters.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.RecordReportActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class RecordReportHandler extends Handler {
	final RecordReportActivity activity;
	
	public RecordReportHandler(RecordReportActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		PubData pData;
		
		switch (msg.what) {
			case 0 : // 提交报告回应
				// The array is kept on the activity because every later addMedia call passes its
				// first element.
				RecordReportActivity.setFiles(this.activity, (String[]) msg.obj);
				// A first element of "001" only closes the loading dialog, leaving the screen open
				// with nothing uploaded.
				if ("001".equals(RecordReportActivity.getFiles(this.activity)[0])) {
					RecordReportActivity.getLoadingDialog(this.activity).dismiss();
				} else {
					// With entries queued the chain starts at index 0. Each case 1 reply then
					// issues at most one further addMedia call.
					if (RecordReportActivity.getPictures(this.activity).size() > 0) {
						RecordReportActivity.getMessageView(this.activity).setText("已上传文本信息");
						this.activity.addMedia(RecordReportActivity.getPictures(this.activity).get(0).getExt(), RecordReportActivity.getPictures(this.activity).get(0).getPicturePath(), RecordReportActivity.getPictures(this.activity).get(0).getPicturename(), RecordReportActivity.getFiles(this.activity)[0], 0, RecordReportActivity.getPictures(this.activity).get(0).getStartPos(), RecordReportActivity.getPictures(this.activity).get(0).getIslast(), RecordReportActivity.getPictures(this.activity).get(0).getSize());
					} else {
						// With no attachments the save is complete. RESULT_OK is set only when the
						// activity reports a modification, and the screen finishes either way.
						RecordReportActivity.getLoadingDialog(this.activity).dismiss();
						Toast.makeText(this.activity, "数据保存成功", Toast.LENGTH_LONG).show();
						if (RecordReportActivity.isModified(this.activity)) {
							this.activity.setResult(Activity.RESULT_OK);
						}
						this.activity.finish();
					}
				}
				break;
				// 上传附件回应
				case 1 :
					String result = (String) msg.obj;
					int pos = msg.arg1;
					// "04" and "99" are the only results handled as failures; any other string
					// counts as success for pos. "04" restarts from the first entry whose state is
					// still "0". "99" resends the same pos until uploadedCount passes 2: the first
					// two resend and the third gives up.
					if ( ("99".equals(result)) || ("04".equals(result))) {
						if ("04".equals(result))
						{
							// 最多重试三次，仍然失败则中断传输
							if (RecordReportActivity.getTotalCount(this.activity) < 3) {
								// totalCount caps "04" retries at three and is reset when a file's
								// last segment succeeds, so the limit restarts after each
								// completed file.
								RecordReportActivity.setTotalCount(this.activity, RecordReportActivity.getTotalCount(this.activity) + 1);
								for (int i = 0; i < RecordReportActivity.getPictures(this.activity).size(); i++) {
									if ("0".equals(RecordReportActivity.getPictures(this.activity).get(i).getState())) {
										this.activity.addMedia(RecordReportActivity.getPictures(this.activity).get(i).getExt(), RecordReportActivity.getPictures(this.activity).get(i).getPicturePath(), RecordReportActivity.getPictures(this.activity).get(i).getPicturename(), RecordReportActivity.getFiles(this.activity)[0], i, RecordReportActivity.getPictures(this.activity).get(i).getStartPos(), RecordReportActivity.getPictures(this.activity).get(i).getIslast(), RecordReportActivity.getPictures(this.activity).get(i).getSize());
										break;
									}
								}
							} else {
								RecordReportActivity.getLoadingDialog(this.activity).dismiss();
							}
						} else {
							RecordReportActivity.setUploadedCount(this.activity, RecordReportActivity.getUploadedCount(this.activity) + 1);
							if (RecordReportActivity.getUploadedCount(this.activity) > 2) {
								RecordReportActivity.getLoadingDialog(this.activity).dismiss();
								return;
							}
							// An empty picture list here shows the low-memory toast and refreshes
							// both adapters instead of resending.
							if (RecordReportActivity.getPictures(this.activity).size() == 0) {
								RecordReportActivity.getLoadingDialog(this.activity).dismiss();
								RecordReportActivity.getVoiceAdapter(this.activity).notifyDataSetChanged();
								RecordReportActivity.getImageAdapter(this.activity).notifyDataSetChanged();
								Toast.makeText(this.activity, "因手机内存不足，拍照上传失败，请重新拍！", Toast.LENGTH_LONG).show();
							} else {
								this.activity.addMedia(RecordReportActivity.getPictures(this.activity).get(pos).getExt(), RecordReportActivity.getPictures(this.activity).get(pos).getPicturePath(), RecordReportActivity.getPictures(this.activity).get(pos).getPicturename(), RecordReportActivity.getFiles(this.activity)[0], pos, RecordReportActivity.getPictures(this.activity).get(pos).getStartPos(), RecordReportActivity.getPictures(this.activity).get(pos).getIslast(), RecordReportActivity.getPictures(this.activity).get(pos).getSize());
							}
						}
					} else {
						// Progress counts entries done through pos with integer division. With 4
						// entries and pos 1, (1+1)*100/4 gives "已上传50%"; with 3 entries and pos 0
						// it gives 33.
						RecordReportActivity.getMessageView(this.activity).setText("已上传" + (pos + 1) * 100 / RecordReportActivity.getPictures(this.activity).size() + "%");
						// A success resets the "99" counter, so only consecutive failures at one
						// position add up.
						RecordReportActivity.setUploadedCount(this.activity, 0);
						// An islast of "1" marks a file's final segment. Setting state "1" on
						// every entry with that name keeps the "04" retry from picking them, and
						// it lets the cleanup loop below select them.
						if ("1".equals(RecordReportActivity.getPictures(this.activity).get(pos).getIslast())) {
							// 文件最后一段已上传，将同名文件的各段标记为成功
							RecordReportActivity.setTotalCount(this.activity, 0);
							for (int i = 0; i < RecordReportActivity.getPictures(this.activity).size(); i++) {
								if (RecordReportActivity.getPictures(this.activity).get(i).getPicturename().equals(RecordReportActivity.getPictures(this.activity).get(pos).getPicturename())) {
									RecordReportActivity.getPictures(this.activity).get(i).setState("1");
								}
							}
						}
						int messgesize = RecordReportActivity.getPictures(this.activity).size();
						Log.e("messgesize>>>>>>>>>>>>>>", "" + RecordReportActivity.getPictures(this.activity).size());
						Log.e("pos>>>>>>>>>>>>>>", "" + pos);
						// Reaching the last index ends the chain. Otherwise the entry at pos + 1
						// is sent with its own start position, last flag and size.
						if (pos == messgesize - 1) {
							// 如果上传成功，删除该图片，并关闭对话框
							RecordReportActivity.getLoadingDialog(this.activity).dismiss();
							Toast.makeText(this.activity, "数据保存成功！", Toast.LENGTH_LONG).show();
							if (RecordReportActivity.isModified(this.activity)) {
								this.activity.setResult(Activity.RESULT_OK);
							}
							this.activity.finish();
							// Only entries with state "1" that are also last segments have their
							// path deleted, so each completed file is removed through its final
							// segment's entry.
							for (int k = 0; k < RecordReportActivity.getPictures(this.activity).size(); k++) {
								if ("1".equals(RecordReportActivity.getPictures(this.activity).get(k).getState()) && "1".equals(RecordReportActivity.getPictures(this.activity).get(k).getIslast())) {
									AppUtils.deleteFileTree(new File(RecordReportActivity.getPictures(this.activity).get(k).getPicturePath()));
								}
							}
						} else {
							this.activity.addMedia(RecordReportActivity.getPictures(this.activity).get(pos + 1).getExt(), RecordReportActivity.getPictures(this.activity).get(pos + 1).getPicturePath(), RecordReportActivity.getPictures(this.activity).get(pos + 1).getPicturename(), RecordReportActivity.getFiles(this.activity)[0], pos + 1, RecordReportActivity.getPictures(this.activity).get(pos + 1).getStartPos(), RecordReportActivity.getPictures(this.activity).get(pos + 1).getIslast(), RecordReportActivity.getPictures(this.activity).get(pos + 1).getSize());
						}
					}
					break;
				case 3 : // 计时
					int min = 0;
					int seconds = 0;
					// Elapsed seconds live on the activity and grow by one per tick. For example,
					// 75 gives min 1 and seconds 15, shown as "01:15". Only values below 10 are
					// padded, so minutes from 100 up print three digits.
					RecordReportActivity.setRecordSeconds(this.activity, RecordReportActivity.getRecordSeconds(this.activity) + 1);
					min = RecordReportActivity.getRecordSeconds(this.activity) / 60;
					seconds = RecordReportActivity.getRecordSeconds(this.activity) % 60;
					String sec;
					String mm;
					if (min < 10) {
						mm = "0" + min;
					} else {
						mm = String.valueOf(min);
					}
					if (seconds < 10) {
						sec = "0" + seconds;
					} else {
						sec = String.valueOf(seconds);
					}
					RecordReportActivity.getTimeView(this.activity).setText(mm + ":" + sec);
					break;
				case 4 : // 载入客户列表及客户类型
					pData = (PubData) msg.obj;
					if ((pData != null) && "00".equals(pData.getCode())) {
						// Rows are appended to the customer-contact list rather than replacing it, so a
						// second load adds them again.
						List<Map<String, Object>> tempList = (List<Map<String, Object>>) pData.getData().get("QLIST");
						if (!tempList.isEmpty()) {
							RecordReportActivity.getCustomerContactList(this.activity).addAll(tempList);
							tempList.clear();
						}
						// Both lists are rebuilt from the whole accumulated contact list. A row
						// joins the customer list when its "ID" differs from the previous row's,
						// so only adjacent duplicates are dropped: IDs A, A, B, A yield A, B, A.
						RecordReportActivity.getCustomerList(this.activity).clear();
						RecordReportActivity.getContactList(this.activity).clear();
						String defaultId = "";
						for (int i = 0; i < RecordReportActivity.getCustomerContactList(this.activity).size(); i++) {
							if (!defaultId.equals(RecordReportActivity.getCustomerContactList(this.activity).get(i).get("ID"))) { // --与上一条的客户ID不同
								RecordReportActivity.getCustomerList(this.activity).add(RecordReportActivity.getCustomerContactList(this.activity).get(i)); // --将客户信息加入到客户列表中
							}
							defaultId = (String) RecordReportActivity.getCustomerContactList(this.activity).get(i).get("ID");
						}
						// 获取默认的客户ID
						String customerId = RecordReportActivity.getCustomerContactList(this.activity).isEmpty() ? "" : (String) RecordReportActivity.getCustomerContactList(this.activity).get(0).get("ID");
						String custID;
						// The contact list holds only rows of the first customer with a
						// CONTACT_ID other than "0". A missing CONTACT_ID is treated as "0".
						for (int i = 0; i < RecordReportActivity.getCustomerContactList(this.activity).size(); i++) {
							if (RecordReportActivity.getCustomerContactList(this.activity).get(i).get("CONTACT_ID") == null) {
								custID = "0";
							} else {
								custID = (String) RecordReportActivity.getCustomerContactList(this.activity).get(i).get("CONTACT_ID");
							}
							if (customerId.equals(RecordReportActivity.getCustomerContactList(this.activity).get(i).get("ID")) && !("0".equals(custID))) {
								RecordReportActivity.getContactList(this.activity).add(RecordReportActivity.getCustomerContactList(this.activity).get(i));
							}
						}
						// QLIST_TYPE rows are appended to the type list the same way, without
						// clearing it first.
						tempList = (List<Map<String, Object>>) pData.getData().get("QLIST_TYPE");
						if (!tempList.isEmpty()) {
							RecordReportActivity.getTypeList(this.activity).addAll(tempList);
							tempList.clear();
						}
						if ( (RecordReportActivity.getTypeList(this.activity) != null) && !RecordReportActivity.getTypeList(this.activity).isEmpty()) {
						}
					}
					break;
				case 5 : // 关闭进度框并刷新图片列表
					// A null progress dialog is skipped; the image adapter is refreshed either
					// way.
					if (RecordReportActivity.getProgressDialog(this.activity) != null) {
						RecordReportActivity.getProgressDialog(this.activity).dismiss();
					}
					RecordReportActivity.getImageAdapter(this.activity).notifyDataSetChanged();
					break;
				default :
					break;
		}
	}
}
