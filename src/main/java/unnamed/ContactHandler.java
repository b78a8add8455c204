/*
 * Receives the results of the contact screen's background work and turns them into UI changes on
 * the ContactInfo_Cust_Activity it holds, running on the thread of the looper this handler was
 * created on. msg.arg1 picks the kind of result: 0 is a loaded contact, 1 a picture delete, 2 a
 * contact save, 3 one chunk upload and 4 a contact delete. msg.what carries a list position for
 * cases 1 and 3. Every read and write goes through the activity's static accessors, so this class
 * and the activity share the pending params, gallery items, picture list, record id and retry
 * counter. A successful save in case 2 queues local pictures and sends index 0; each case 3 reply
 * then retries the same index, sends index + 1, or finishes the activity after the last one.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 处理消息
 */
public final class ContactHandler extends Handler {
	/**
	 * Screen whose fields and views every case reads and updates, held for the handler's whole
	 * lifetime.
	 */
	final ContactInfo_Cust_Activity activity;

	public ContactHandler(ContactInfo_Cust_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// arg1, not what, selects the case; an arg1 outside 0 to 4 matches no case and the message
		// is ignored.
		switch (msg.arg1) {
			case 0:
				// The loading dialog may not exist, so it is checked for null before it is
				// dismissed.
				if (ContactInfo_Cust_Activity.getProgressDialog(activity) != null) {
					ContactInfo_Cust_Activity.getProgressDialog(activity).dismiss();
				}
				PubData pubData = (PubData)msg.obj; // 得到pubData对象
				
				// Code "00" marks a successful load; a null result or any other code shows a
				// "contact info not found" toast and closes the screen.
				if (pubData != null && pubData.getCode().equals("00")) {
					// The returned data map is stored first so each setter below reads its key
					// from it; a missing key becomes an empty string rather than null, e.g. a
					// reply without Qweixin leaves weixin as "".
					ContactInfo_Cust_Activity.setPendingParams(activity,pubData.getData());
					ContactInfo_Cust_Activity.setCustName(activity,ContactInfo_Cust_Activity.getPendingParams(activity)
							.get("Qcust_name") == null ? ""
							: (String)ContactInfo_Cust_Activity.getPendingParams(activity).get("Qcust_name"));
					ContactInfo_Cust_Activity.setPosition(activity,ContactInfo_Cust_Activity.getPendingParams(activity).get(
							"Qcust_position") == null ? ""
							: (String)ContactInfo_Cust_Activity.getPendingParams(activity).get("Qcust_position"));
					ContactInfo_Cust_Activity.setTel1(activity,ContactInfo_Cust_Activity.getPendingParams(activity)
							.get("Qcontact_tel") == null ? ""
							: (String)ContactInfo_Cust_Activity.getPendingParams(activity).get("Qcontact_tel"));
					ContactInfo_Cust_Activity.setTel2(activity,ContactInfo_Cust_Activity.getPendingParams(activity)
							.get("Qcontact_tel2") == null ? ""
							: (String)ContactInfo_Cust_Activity.getPendingParams(activity).get("Qcontact_tel2"));
					ContactInfo_Cust_Activity.setTel3(activity,ContactInfo_Cust_Activity.getPendingParams(activity)
							.get("Qcontact_tel3") == null ? ""
							: (String)ContactInfo_Cust_Activity.getPendingParams(activity).get("Qcontact_tel3"));
					ContactInfo_Cust_Activity.setWorkNum(activity,ContactInfo_Cust_Activity.getPendingParams(activity).get(
							"Qcontact_worktel") == null ? ""
							: (String)ContactInfo_Cust_Activity.getPendingParams(activity).get("Qcontact_worktel"));
					ContactInfo_Cust_Activity.setBirthday(activity,ContactInfo_Cust_Activity.getPendingParams(activity).get(
							"Qcust_birthday") == null ? ""
							: (String)ContactInfo_Cust_Activity.getPendingParams(activity).get("Qcust_birthday"));
					ContactInfo_Cust_Activity.setCompAddr(activity,ContactInfo_Cust_Activity.getPendingParams(activity).get(
							"Qcontact_workaddr") == null ? ""
							: (String)ContactInfo_Cust_Activity.getPendingParams(activity).get("Qcontact_workaddr"));
					ContactInfo_Cust_Activity.setHomeAddr(activity,ContactInfo_Cust_Activity.getPendingParams(activity).get(
							"Qcontact_homeaddr") == null ? ""
							: (String)ContactInfo_Cust_Activity.getPendingParams(activity).get("Qcontact_homeaddr"));
					ContactInfo_Cust_Activity.setQq(activity,ContactInfo_Cust_Activity.getPendingParams(activity).get(
							"Qq") == null ? ""
							: (String)ContactInfo_Cust_Activity.getPendingParams(activity).get("Qq"));
					ContactInfo_Cust_Activity.setWeixin(activity,ContactInfo_Cust_Activity.getPendingParams(activity).get(
							"Qweixin") == null ? ""
							: (String)ContactInfo_Cust_Activity.getPendingParams(activity).get("Qweixin"));
					ContactInfo_Cust_Activity.setRemark(activity,ContactInfo_Cust_Activity.getPendingParams(activity).get(
							"Qremark") == null ? ""
							: (String)ContactInfo_Cust_Activity.getPendingParams(activity).get("Qremark"));

					// Only the customer name view is set directly here; the other stored values
					// reach the screen through fillViews below.
					ContactInfo_Cust_Activity.getCustNameText(activity).setText(ContactInfo_Cust_Activity.getCustName(activity));
					
					// ATTCHLIST is stored as it comes, so it stays null when the reply lacks that
					// key.
					ContactInfo_Cust_Activity.setNetAttachments(activity,(List)ContactInfo_Cust_Activity.getPendingParams(activity).get(
							"ATTCHLIST"));

					// Runs after every setter above, so the views are filled from the values just
					// stored.
					ContactInfo_Cust_Activity.fillViews(activity);

				} else {
					Toast toast = Toast.makeText(activity, "未取到该联系人信息！",Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					activity.finish();
				}
				break;
			case 1:
				if (ContactInfo_Cust_Activity.getProgressDialog(activity) != null) {
					ContactInfo_Cust_Activity.getProgressDialog(activity).dismiss();
				}

				pubData = (PubData)msg.obj; // 得到pubData对象
				// Unlike case 0, only a null result or code "99" counts as failure; any other
				// code, including a null one, is treated as success.
				if (pubData == null || "99".equals(pubData.getCode())) {
					Toast toast = Toast.makeText(activity, "图片删除失败！",Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					// what holds the gallery position DeletePictureThread was given, so the item
					// removed is the one the delete was started for; notifying the adapter redraws
					// the gallery.
					int index = msg.what;
					ContactInfo_Cust_Activity.getGalleryItems(activity).remove(index);
					ContactInfo_Cust_Activity.getImageAdapter(activity).notifyDataSetChanged();
				}
				break;
			case 2:
				pubData = (PubData)msg.obj;
				// The save succeeded when the code is "00"; the returned Qid becomes the record id
				// that every chunk upload below is sent with.
				if (pubData != null && "00".equals(pubData.getCode())) {
					ContactInfo_Cust_Activity.setRecordId(activity,(String)pubData.getData().get("Qid"));
					// The screen switches to read-only mode: the button text becomes "Edit", the
					// new-contact flag is cleared and each edit field is disabled.
					ContactInfo_Cust_Activity.getNextButton(activity).setText("编辑");
					ContactInfo_Cust_Activity.setNewContact(activity,false);
					ContactInfo_Cust_Activity.getNameEdit(activity).setEnabled(false);
					ContactInfo_Cust_Activity.getPositionEdit(activity).setEnabled(false);
					ContactInfo_Cust_Activity.getTel1Edit(activity).setEnabled(false);
					ContactInfo_Cust_Activity.getTel2Edit(activity).setEnabled(false);
					ContactInfo_Cust_Activity.getTel3Edit(activity).setEnabled(false);
					ContactInfo_Cust_Activity.getWorkNumEdit(activity).setEnabled(false);
					ContactInfo_Cust_Activity.getBirthdayEdit(activity).setEnabled(false);
					ContactInfo_Cust_Activity.getCompAddrEdit(activity).setEnabled(false);
					ContactInfo_Cust_Activity.getHomeAddrEdit(activity).setEnabled(false);
					ContactInfo_Cust_Activity.getRemarkEdit(activity).setEnabled(false);
					ContactInfo_Cust_Activity.getQqEdit(activity).setEnabled(false);
					ContactInfo_Cust_Activity.getWeixinEdit(activity).setEnabled(false);
					ContactInfo_Cust_Activity.getItemImage(activity).setVisibility(View.GONE);
					
					
					// 判断是否经读取过，若已经读取了，不再上传
					for (int i = 0; i < ContactInfo_Cust_Activity.getGalleryItems(activity).size(); i++) {
						// Gallery items typed "net" are skipped; every other item is passed to
						// addPictureChunks with its local path and a fresh random .png name.
						if (!"net".equals(((Map)ContactInfo_Cust_Activity.getGalleryItems(activity).get(i)).get("type"))) {
							activity.addPictureChunks((String)((Map)ContactInfo_Cust_Activity.getGalleryItems(activity).get(i)).get("path"),
									UUID.randomUUID().toString()+".png", "png", "0",
									"0");
						}
					}

					// Only the first entry is sent here, with index 0; each later entry is sent
					// from case 3 after the previous one reports back. With no entries the save
					// finishes at once with RESULT_OK.
					if (ContactInfo_Cust_Activity.getPictures(activity).size() > 0) {
						activity.uploadChunk(((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(0)).getExt(),
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(0)).getPicturePath(),
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(0)).getPicturename(),
								ContactInfo_Cust_Activity.getRecordId(activity), 0,
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(0)).getStartPos(),
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(0)).getIslast(),
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(0)).getSize());
					} else {
						ContactInfo_Cust_Activity.getUploadDialog(activity).dismiss();
						Toast toast = Toast.makeText(activity, "联系人提交成功！ ",Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					}
				} else {
					// On a failed save the upload dialog closes with a network-error toast and the
					// screen stays open.
					ContactInfo_Cust_Activity.getUploadDialog(activity).dismiss();
					Toast toast = Toast.makeText(activity, "网络异常，联系人数据提交失败！",Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				break;
			case 3:
				// Here obj is the server's response string, not a PubData; "99" means this upload
				// failed and any other value means success.
				String code = (String)msg.obj;
				int index = msg.what;
				if (!"99".equals(code)) {
					// Progress uses integer math on finished entries, e.g. index 1 of 4 entries
					// gives 2 * 100 / 4 = 50%.
					ContactInfo_Cust_Activity.getUploadMessage(activity).setText("已上传"
							+ (index + 1) * 100
							/ ContactInfo_Cust_Activity.getPictures(activity).size() + "%");

					// A success resets the consecutive failure counter used by the retry branch
					// below.
					ContactInfo_Cust_Activity.setPendingIndex(activity,0);

					// When the entry just sent is the last chunk of its picture, every entry with
					// the same picture name is marked state "1".
					if ("1".equals(((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index)).getIslast())) {
						for (int i = 0; i < ContactInfo_Cust_Activity.getPictures(activity).size(); i++) {
							if (((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(i)).getPicturename().equals(((Picture)ContactInfo_Cust_Activity
									.getPictures(activity).get(index)).getPicturename())) {
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(i)).setState("1");
							}
						}
					}

					// After the last index the dialog closes, the paths of entries that are both
					// state "1" and last chunks go to AppUtils.deleteFileTree, and the screen
					// returns RESULT_OK; otherwise the next index is sent with the same record id.
					if (index == ContactInfo_Cust_Activity.getPictures(activity).size() - 1) {
						ContactInfo_Cust_Activity.getUploadDialog(activity).dismiss();
						Toast.makeText(activity, "联系人提交成功！",Toast.LENGTH_LONG).show();

						for (int i = 0; i < ContactInfo_Cust_Activity.getPictures(activity).size(); i++) {
							if ("1".equals(((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(i)).getState())
									&& "1".equals(((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(i)).getIslast())) {
								File chunkFile = new File(((Picture)ContactInfo_Cust_Activity.getPictures(activity)
										.get(i)).getPicturePath());
								AppUtils.deleteFileTree(chunkFile);
							}
						}
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					} else {
						activity.uploadChunk(((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index + 1)).getExt(),
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index + 1)).getPicturePath(),
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index + 1)).getPicturename(),
								ContactInfo_Cust_Activity.getRecordId(activity), index + 1,
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index + 1)).getStartPos(),
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index + 1)).getIslast(),
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index + 1)).getSize());
					}
				} else {
					// Counts consecutive failures; starting from 0, the first two retry the same
					// index and the third (count 3 > 2) ends the upload, still finishing with
					// RESULT_OK.
					ContactInfo_Cust_Activity.setPendingIndex(activity,ContactInfo_Cust_Activity.getPendingIndex(activity) + 1);
					if (ContactInfo_Cust_Activity.getPendingIndex(activity) > 2) {
						ContactInfo_Cust_Activity.getUploadDialog(activity).dismiss();
						Toast.makeText(activity, "网络信号不给力，图片数据上传失败！",
								Toast.LENGTH_LONG).show();
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					} else {
						// 尝试重新上传
						activity.uploadChunk(((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index)).getExt(),
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index)).getPicturePath(),
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index)).getPicturename(),
								ContactInfo_Cust_Activity.getRecordId(activity), index,
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index)).getStartPos(),
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index)).getIslast(),
								((Picture)ContactInfo_Cust_Activity.getPictures(activity).get(index)).getSize());
					}
				}
				break;
			case 4:
				if (ContactInfo_Cust_Activity.getProgressDialog(activity) != null) {
					ContactInfo_Cust_Activity.getProgressDialog(activity).dismiss();
				}

				pubData = (PubData)msg.obj; // 得到pubData对象
				// As in case 1, only null or code "99" is a failure; success closes the screen
				// with RESULT_OK, while failure only shows a toast.
				if (pubData == null || "99".equals(pubData.getCode())) {
					Toast toast = Toast.makeText(activity, "网络异常,联系人删除失败！",Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					Toast toast = Toast.makeText(activity, "联系人删除成功！",Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}
				break;


		}
	}
	
}
