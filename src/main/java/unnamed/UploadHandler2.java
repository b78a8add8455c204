/*
 * Handles worker-thread messages on the UI thread, branching on what: 1 for the text report
 * result, 2 for a location lookup, 4 for each attachment upload result and 5 for a recording timer
 * tick. Report and uploads chain: a successful report starts picture 0, and each accepted chunk
 * starts the next index until the last one finishes the activity with RESULT_OK. Two activity
 * counters limit retries: totalCount for "04" results and sentCount for "99" results.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.LocationInfo;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.ArchiveModelActivity;
import com.android.orderlier0.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据上传的消息处理
 */
public final class UploadHandler2 extends Handler {
	final ArchiveModelActivity act;
	public UploadHandler2(ArchiveModelActivity activity){
		act = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			//数据上报返回
			String[] resultArr = (String[])msg.obj;
			ArchiveModelActivity.setUploadIds(act, resultArr);
			String result = ArchiveModelActivity.getUploadIds(act)[0];
			
				
			// Any first element other than "001" counts as success; with no pictures the task is
			// marked uploaded and the screen closes at once.
			if(!"001".equals(result)){
				//上报成功

				if(ArchiveModelActivity.getPictureList(act).size()>0){
					ArchiveModelActivity.getMessageView(act).setText("已上传文本信息");
					ArchiveModelActivity.getUploadIds(act);
					// Uploads start at index 0, and case 4 continues the chain using the index
					// sent back in arg1.
					act.uploadChunk(ArchiveModelActivity.getPictureList(act).get(0).getExt(), ArchiveModelActivity.getPictureList(act).get(0).getPicturePath(), ArchiveModelActivity.getPictureList(act).get(0).getPicturename(),0, ArchiveModelActivity.getPictureList(act).get(0).getStartPos(), ArchiveModelActivity.getPictureList(act).get(0).getIslast(),ArchiveModelActivity.getPictureList(act).get(0).getSize());
				}else{
					if(ArchiveModelActivity.getLoadingDialog(act)!=null){
						ArchiveModelActivity.getLoadingDialog(act).dismiss();
					}
					String taskId = ArchiveModelActivity.getModelInfo(act).getId();
					ArchiveModelActivity.getSessionHelper(act).markUploaded(taskId);
					Toast.makeText(act, "数据上报成功", Toast.LENGTH_LONG).show();
					act.setResult(Activity.RESULT_OK);
					act.finish();
				}
			}else{
				if(ArchiveModelActivity.getLoadingDialog(act)!=null){
					ArchiveModelActivity.getLoadingDialog(act).dismiss();
				}
				Toast toast = Toast.makeText(act, "模板数据上报失败", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 2:
			List<LocationInfo> locationList =(List<LocationInfo>) msg.obj;
			// Only the first location is kept and its description shown; a null or empty list
			// leaves the previous location in place.
			if(locationList==null||locationList.isEmpty()){
				Toast toast = Toast.makeText(act, "未获取到位置信息", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else{
				ArchiveModelActivity.setLocationInfo(act, locationList.get(0));
				//解析修改位置显示
				ArchiveModelActivity.getInfoText(act).setText(ArchiveModelActivity.getLocationInfo(act).getLocDesc());
			}
			break;
		case 4:
			String info = (String)msg.obj;
			int pos = msg.arg1;
			// "99" and "04" are failures with separate retry limits; any other string means the
			// chunk at pos was accepted.
			if("99".equals(info)||"04".equals(info)){
				if("04".equals(info)){
					// On "04", totalCount 0, 1 and 2 each allow a retry, three in all. Each retry
					// starts from the first entry whose state is still "0" rather than from pos. A
					// fourth "04" shows the save-as-draft dialog.
					if(ArchiveModelActivity.getTotalCount(act)<3){
						ArchiveModelActivity.setTotalCount(act,ArchiveModelActivity.getTotalCount(act)+1);
						for (int k = 0; k < ArchiveModelActivity.getPictureList(act).size(); k++) {
							//第一个未上传的
							if("0".equals(ArchiveModelActivity.getPictureList(act).get(k).getState())){
								ArchiveModelActivity.getUploadIds(act);
								act.uploadChunk(ArchiveModelActivity.getPictureList(act).get(k).getExt(), ArchiveModelActivity.getPictureList(act).get(k).getPicturePath(), ArchiveModelActivity.getPictureList(act).get(k).getPicturename(),k, ArchiveModelActivity.getPictureList(act).get(k).getStartPos(), ArchiveModelActivity.getPictureList(act).get(k).getIslast(),ArchiveModelActivity.getPictureList(act).get(k).getSize());
								break;
							}
						}
					}else{
						ArchiveModelActivity.getLoadingDialog(act).dismiss();
						Map<String,Object> map = new HashMap<String,Object>();
						map.put("delete", "delete");
						MyDialog exceptDialog = new MyDialog(act,R.style.Theme_dialog,"传输失败提示","当前网络不稳定,数据传输失败,您是否要存草稿","存为草稿","退出界面",map);
						exceptDialog.setCallfuc(act);
						exceptDialog.show();
					}
				}else{
					// On "99" the chunk at pos is resent while sentCount is 1 or 2; a third "99"
					// in a row shows the draft dialog, and any accepted chunk resets sentCount to
					// 0.
					ArchiveModelActivity.setSentCount(act,ArchiveModelActivity.getSentCount(act)+1);
					if(ArchiveModelActivity.getSentCount(act)>2){
						ArchiveModelActivity.getLoadingDialog(act).dismiss();
						MyDialog exceptDialog = new MyDialog(act,R.style.Theme_dialog,"传输失败提示","当前网络不稳定,数据传输失败,您是否要存草稿","存为草稿","退出界面",null);
						exceptDialog.setCallfuc(act);
						exceptDialog.show();
					}else{
						ArchiveModelActivity.getUploadIds(act);
						act.uploadChunk(ArchiveModelActivity.getPictureList(act).get(pos).getExt(), ArchiveModelActivity.getPictureList(act).get(pos).getPicturePath(), ArchiveModelActivity.getPictureList(act).get(pos).getPicturename(),pos, ArchiveModelActivity.getPictureList(act).get(pos).getStartPos(), ArchiveModelActivity.getPictureList(act).get(pos).getIslast(),ArchiveModelActivity.getPictureList(act).get(pos).getSize());
					}
				}
			}else{
				// Progress counts list entries, not bytes: with 4 entries, pos 1 shows 2*100/4 =
				// 50%.
				ArchiveModelActivity.getMessageView(act).setText("已上传"+((pos+1)*100/ArchiveModelActivity.getPictureList(act).size()) +"%");
				ArchiveModelActivity.setSentCount(act,0);
				// Only a chunk flagged last ("1") resets totalCount and sets state "1" on every
				// entry with the same picture name, so one picture may span several entries.
				if("1".equals(ArchiveModelActivity.getPictureList(act).get(pos).getIslast())){
					ArchiveModelActivity.setTotalCount(act,0);
					for (int j = 0; j < ArchiveModelActivity.getPictureList(act).size(); j++) {
						if(ArchiveModelActivity.getPictureList(act).get(j).getPicturename().equals(ArchiveModelActivity.getPictureList(act).get(pos).getPicturename())){
							ArchiveModelActivity.getPictureList(act).get(j).setState("1");//上传成功
						}
					}
				}
				int messgesize = ArchiveModelActivity.getPictureList(act).size();
				Log.e("messgesize>>>>>>>>>>>>>>",""+ArchiveModelActivity.getPictureList(act).size());
				Log.e("pos>>>>>>>>>>>>>>",""+pos);
				// The final index ends the upload, marks the task uploaded and returns RESULT_OK;
				// otherwise pos+1 is sent next.
				if(pos==messgesize-1){
					ArchiveModelActivity.getLoadingDialog(act).dismiss();
					Toast.makeText(act, "数据上报成功！", Toast.LENGTH_LONG).show();
					String taskId = ArchiveModelActivity.getModelInfo(act).getId();
					ArchiveModelActivity.getSessionHelper(act).markUploaded(taskId);
					act.setResult(Activity.RESULT_OK);
					act.finish();
				}else{
					ArchiveModelActivity.getUploadIds(act);
					act.uploadChunk(ArchiveModelActivity.getPictureList(act).get(pos+1).getExt(), ArchiveModelActivity.getPictureList(act).get(pos+1).getPicturePath(), ArchiveModelActivity.getPictureList(act).get(pos+1).getPicturename(),pos+1, ArchiveModelActivity.getPictureList(act).get(pos+1).getStartPos(), ArchiveModelActivity.getPictureList(act).get(pos+1).getIslast(),ArchiveModelActivity.getPictureList(act).get(pos+1).getSize());
				}
			}
			break;
		case 5:
			// Each tick adds a second and shows zero-padded minutes and seconds, so 75 seconds
			// gives 01:15; minutes are not capped at 59.
			ArchiveModelActivity.setRecordSeconds(act,ArchiveModelActivity.getRecordSeconds(act)+1);
			int minute = ArchiveModelActivity.getRecordSeconds(act)/60,sec = ArchiveModelActivity.getRecordSeconds(act)%60;
			String minStr = minute<10?("0"+minute):(minute+""),secStr=sec<10?("0"+sec):(sec+"");
			ArchiveModelActivity.getTimeView(act).setText(minStr+":"+secStr);
			break;
		}
	}
}
