/*
 * Handles messages for the contact screen and drives the save-then-upload sequence. A message with
 * arg1 0 carries the server's reply to saving the contact. A message with arg1 1 carries the
 * outcome of one uploaded chunk. The activity's pictures list holds one entry per chunk, with file
 * path, start position, size and a last-chunk flag. Chunks go out one at a time: each reply
 * triggers uploadChunk for the next index. The upload index, retry count, video path and dialog
 * are shared with the activity through its static accessors.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.AddCustContactActivity;

import java.io.File;

public final class UploadHandler extends Handler {
	final AddCustContactActivity activity;
	public UploadHandler(AddCustContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 0:
			PubData pudata = (PubData) msg.obj;
			if (pudata != null) {
				// The returned Qid is stored as the video path and passed along with every chunk
				// upload below.
				AddCustContactActivity.setVideoPath(activity, (String) pudata.getData().get("Qid"));
				// A Qcode other than "0" ends the flow with a toast saying the contact already
				// exists.
				if ("0".equals((String) pudata.getData().get("Qcode"))) {
					// 先传第0块
					if (AddCustContactActivity.getPictures(activity).size() > 0) {
						activity.uploadChunk(((Picture) AddCustContactActivity.getPictures(activity).get(0)).getExt(),
								((Picture) AddCustContactActivity.getPictures(activity).get(0)).getPicturePath(),
								((Picture) AddCustContactActivity.getPictures(activity).get(0)).getPicturename(),
								AddCustContactActivity.getVideoPath(activity),
								0,
								((Picture) AddCustContactActivity.getPictures(activity).get(0)).getStartPos(),
								((Picture) AddCustContactActivity.getPictures(activity).get(0)).getIslast(),
								((Picture) AddCustContactActivity.getPictures(activity).get(0)).getSize());
					} else {
						// With no pictures, saving the contact is the whole job, so the screen
						// closes with RESULT_OK.
						AddCustContactActivity.getUploadDialog(activity).dismiss();
						Toast toast =Toast.makeText(activity, "联系人数据提交成功！ ", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						activity.setResult(Activity.RESULT_OK);
						activity.finish(); 
					}
				} else {
					AddCustContactActivity.getUploadDialog(activity).dismiss();
					Toast toast = Toast.makeText(activity, "该联系人已存在！ ", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else {
				AddCustContactActivity.getUploadDialog(activity).dismiss();
				Toast toast = Toast.makeText(activity, "网络异常,数据提交失败！ ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 1: //循环上传，上报图片		
			String status = (String) msg.obj;
			// For chunk messages, msg.what carries the index of the chunk entry and msg.obj
			// carries its status. The status "99" takes the retry branch.
			int index = msg.what;
			if (!"99".equals(status)) {
				// Progress counts chunk entries, not bytes, and uses integer division. For
				// example, index 2 of 8 entries shows 3*100/8 = 37%.
				AddCustContactActivity.getMessageText(activity).setText("已上传"+(index+1)*100/AddCustContactActivity.getPictures(activity).size()+"%");
				// A success resets the retry counter, so each chunk gets its own retries.
				AddCustContactActivity.setChunkCount(activity, 0);
				// When the last chunk of a file succeeds, every entry with the same picture name
				// is marked with state "1". The cleanup below relies on that mark.
				if ("1".equals(((Picture) AddCustContactActivity.getPictures(activity).get(index)).getIslast())) {
					AddCustContactActivity.setUploadIndex(activity, AddCustContactActivity.getUploadIndex(activity)+1);
					for (int k = 0; k < AddCustContactActivity.getPictures(activity).size(); k++) {
						if (((Picture) AddCustContactActivity.getPictures(activity).get(k)).getPicturename().equals(((Picture) AddCustContactActivity.getPictures(activity).get(index)).getPicturename())) {
							((Picture) AddCustContactActivity.getPictures(activity).get(k)).setState("1");
						}
					}
				}
				// When the final entry succeeds, the run ends. Otherwise the entry at index + 1 is
				// sent next.
				if (index == AddCustContactActivity.getPictures(activity).size() - 1) {
					AddCustContactActivity.getUploadDialog(activity).dismiss();
					Toast.makeText(activity, "数据上报成功！",Toast.LENGTH_LONG).show();
					for (int k = 0; k < AddCustContactActivity.getPictures(activity).size(); k++) {
						// Requiring islast as well as state "1" limits deletion to last-chunk
						// entries of finished files, not every chunk.
						if ("1".equals(((Picture) AddCustContactActivity.getPictures(activity).get(k)).getState())&&"1".equals(((Picture) AddCustContactActivity.getPictures(activity).get(k)).getIslast())) {
							// 上传完毕则删除文件
							AppUtils.deleteFileTree(new File(((Picture) AddCustContactActivity.getPictures(activity).get(k)).getPicturePath()));
						}
					}
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					activity.uploadChunk(((Picture) AddCustContactActivity.getPictures(activity).get(index + 1)).getExt(),
							((Picture) AddCustContactActivity.getPictures(activity).get(index + 1)).getPicturePath(),
							((Picture) AddCustContactActivity.getPictures(activity).get(index + 1)).getPicturename(),
							AddCustContactActivity.getVideoPath(activity), index + 1,
							((Picture) AddCustContactActivity.getPictures(activity).get(index + 1)).getStartPos(),
							((Picture) AddCustContactActivity.getPictures(activity).get(index + 1)).getIslast(),
							((Picture) AddCustContactActivity.getPictures(activity).get(index + 1)).getSize());
				}
			} else {
				// Failures count up from 0. The first and second failures retry the same index.
				// The third (count 3 > 2) gives up, so a chunk is tried at most three times in a
				// row.
				AddCustContactActivity.setChunkCount(activity, AddCustContactActivity.getChunkCount(activity)+1);
				if (AddCustContactActivity.getChunkCount(activity) > 2) {
					AddCustContactActivity.getUploadDialog(activity).dismiss();
					Toast.makeText(activity, "网络信号不给力，图片数据上传失败！",Toast.LENGTH_LONG).show();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else {
					activity.uploadChunk(((Picture) AddCustContactActivity.getPictures(activity).get(index)).getExt(),
								((Picture) AddCustContactActivity.getPictures(activity).get(index)).getPicturePath(),
								((Picture) AddCustContactActivity.getPictures(activity).get(index)).getPicturename(),
								AddCustContactActivity.getVideoPath(activity),
								index,
								((Picture) AddCustContactActivity.getPictures(activity).get(index)).getStartPos(),
								((Picture) AddCustContactActivity.getPictures(activity).get(index)).getIslast(),
								((Picture) AddCustContactActivity.getPictures(activity).get(index)).getSize());
				}
			}
			break;
		default:
			break;
		}
	}
};
