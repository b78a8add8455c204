/*
 * Applies results posted to ShareUtil's handler. With arg1 1, it drives an upload of ShareUtil's
 * pictures list one index at a time, retrying or advancing on each status string that arrives with
 * the picture index in arg2. With 10 it reads a score from a PubData, and with 100 it fills the
 * share title, description and url from a PubDataList. It shares ShareUtil's state and index
 * counters, pictures list, loading dialog and progress text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.util.ShareUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

//分享消息处理器
public final class ShareMessageHandler extends Handler {

	final ShareUtil shareUtil;

	public ShareMessageHandler(ShareUtil util) {
		super();
		this.shareUtil = util;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		PubData pubData = null;
		PubDataList pubDataList = null;
		switch (msg.arg1) 
		{
		case 1://附件上传
			String substr = (String) msg.obj;
			int count = msg.arg2;
			// "99" and "04" are failure codes, and any other String counts as success for the
			// picture at index count.
			if ("99".equals(substr) || "04".equals(substr)) {
				if("04".equals(substr)) {
					// For "04" the state counter allows three resends (0, 1, 2 → 3), and each
					// resend picks the first picture whose state is still "0". Once the counter is
					// 3, the dialog is dismissed and uploading stops.
					if (ShareUtil.getState(shareUtil) < 3) {
						ShareUtil.setState(shareUtil, ShareUtil.getState(shareUtil) + 1);
						for (int i =0; i < ShareUtil.getPictures(shareUtil).size(); i++) {
							if ("0".equals(ShareUtil.getPictures(shareUtil).get(i).getState())) {
								shareUtil.sendUploadRequest(ShareUtil.getPictures(shareUtil).get(i).getExt(), 
										ShareUtil.getPictures(shareUtil).get(i).getPicturePath(),
										ShareUtil.getPictures(shareUtil).get(i).getPicturename(), 
										"0", i, ShareUtil.getPictures(shareUtil).get(i).getStartPos(),
									ShareUtil.getPictures(shareUtil).get(i).getIslast(), ShareUtil.getPictures(shareUtil).get(i).getSize()); 
								break;
							}
						}
					}else{
						ShareUtil.getLoadingDialog(shareUtil).dismiss();
					}
				}else{
				//上传失败3次以上
				ShareUtil.setIndex(shareUtil, ShareUtil.getIndex(shareUtil) + 1);
				// For "99", index counts consecutive failures, so the same picture is resent
				// twice. The third failure (index 3) dismisses the dialog.
				if(ShareUtil.getIndex(shareUtil) > 2)
				{
					ShareUtil.getLoadingDialog(shareUtil).dismiss();
				}else {
					if(ShareUtil.getPictures(shareUtil).size() == 0){
						ShareUtil.getLoadingDialog(shareUtil).dismiss();
					} else {
						shareUtil.sendUploadRequest(ShareUtil.getPictures(shareUtil).get(count).getExt(),
								ShareUtil.getPictures(shareUtil).get(count).getPicturePath(),
								ShareUtil.getPictures(shareUtil).get(count).getPicturename(), "0",
								count,ShareUtil.getPictures(shareUtil).get(count).getStartPos(),
								ShareUtil.getPictures(shareUtil).get(count).getIslast(), ShareUtil.getPictures(shareUtil).get(count).getSize());
					}
				}
				}
			} else {
				if (ShareUtil.getPictures(shareUtil) != null && ShareUtil.getPictures(shareUtil).size() != 0) {
					// Progress is (count+1)*100/size with integer division. For example, picture 0
					// of 3 shows 33% and picture 2 of 3 shows 100%.
					ShareUtil.getMessageView(shareUtil).setText("已上传" + ((count + 1) * 100 / ShareUtil.getPictures(shareUtil).size()) + "%");
				}
				// A success resets the failure counter, so each picture gets its own retry budget.
				ShareUtil.setIndex(shareUtil, 0);
				// When this entry's islast is "1", every entry with the same picture name is
				// marked state "1" and the "04" counter is reset.
				if ("1".equals(ShareUtil.getPictures(shareUtil).get(count).getIslast())) {
					ShareUtil.setState(shareUtil, 0);
					for(int i = 0; i< ShareUtil.getPictures(shareUtil).size(); i++) {
						if(ShareUtil.getPictures(shareUtil).get(i).getPicturename().equals(ShareUtil.getPictures(shareUtil).get(count).getPicturename())) {
							ShareUtil.getPictures(shareUtil).get(i).setState("1");
						}
					}
				}
				int messgesize = ShareUtil.getPictures(shareUtil).size();
				Log.e("messgesize>>>>>>>>>>>>>>", ShareUtil.getPictures(shareUtil).size()+"");
				Log.e("pos>>>>>>>>>>>>>>", count+"");
				// The last index ends the sequence: the dialog closes, and a finished html entry
				// at that index has its path deleted.
				if (count == messgesize-1) {//全部上传完成
					ShareUtil.getLoadingDialog(shareUtil).dismiss();
					for(int i = 0; i < ShareUtil.getPictures(shareUtil).size(); i++) {
						if ("1".equals(ShareUtil.getPictures(shareUtil).get(count).getState()) && "1".equals(ShareUtil.getPictures(shareUtil).get(count).getIslast())
								&& "html".equals(ShareUtil.getPictures(shareUtil).get(count).getExt())) {
							AppUtils.deleteFileTree(new File(ShareUtil.getPictures(shareUtil).get(count).getPicturePath()));
						}
					}
					return;
				}
				
				// Otherwise the next index is sent, so uploads run one at a time in list order.
				shareUtil.sendUploadRequest(ShareUtil.getPictures(shareUtil).get(count+1).getExt(),
						ShareUtil.getPictures(shareUtil).get(count+1).getPicturePath(),
						ShareUtil.getPictures(shareUtil).get(count+1).getPicturename(), "0",
						count+1,ShareUtil.getPictures(shareUtil).get(count+1).getStartPos(),
						ShareUtil.getPictures(shareUtil).get(count+1).getIslast(), ShareUtil.getPictures(shareUtil).get(count+1).getSize());
			}
			break;
			
		case 10://提交分享
			pubData = (PubData)msg.obj;
			System.out.println("pub==="+pubData);
			String score=null;
			if( pubData!=null && "00".equals(pubData.getCode()) )
			{           
				// A missing SCORE defaults to "0", and an unsuccessful result leaves score null.
				score=pubData.getData().get("SCORE")==null ? "0" : (String) pubData.getData().get("SCORE");	
			}
			
			if ("0".equals(score)) break;
			break;
			
		case 100://获取分享信息
			pubDataList = (PubDataList)msg.obj;
			// A null or empty result falls back to the app name as title, a fixed invitation text
			// and a fixed url.
			if ( pubDataList == null || pubDataList.getData().isEmpty())
			{
				ShareUtil.setTitle(shareUtil, AppInfoUtil.getAppName(ShareUtil.getActivity(shareUtil)));
				shareUtil.description = "我正在" + AppInfoUtil.getAppName(ShareUtil.getActivity(shareUtil)) + "上“远程签到”哦~，你也试试？";
				ShareUtil.setUrl(shareUtil, "http://fl.act.qq.com/136959/addev/h5/275163");
			} else {
			    List<Map<String, Object>> list = pubDataList.getData();
			    // Otherwise only the first row is used, with EXP_FLAG1, EXP_FLAG2 and EXP_FLAG3
			    // giving the title, description and url.
			    ShareUtil.setTitle(shareUtil, (String)list.get(0).get("EXP_FLAG1"));
			    shareUtil.description = (String)list.get(0).get("EXP_FLAG2");
			    ShareUtil.setUrl(shareUtil, (String)list.get(0).get("EXP_FLAG3"));
			}
			break;
		}
	}
}
