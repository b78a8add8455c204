/*
 * Handles results that worker threads post to the share screen, keyed by msg.arg1, and drives the
 * chunked picture upload one request per reply. Code 0 carries the PubData for the posted text;
 * its out_id is kept as the pending id passed with every chunk. Code 1 carries a chunk reply and
 * either moves on to the next pictures entry, resends, or gives up. Code 4 carries a location
 * string, and code 7 signals that watermarked pictures were added. Progress, retry counters and
 * the pictures list all live on the activity, so each case relies on that state carried between
 * messages.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.WeiboShareActivity;

import java.io.File;

/**
 * 上传处理
 * 
 */
public final class UploadResultHandler2 extends Handler {
    final WeiboShareActivity activity;
    
    public UploadResultHandler2(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
        // Only arg1 values 0, 1, 4 and 7 are handled; any other value is ignored.
        switch (msg.arg1) {
        case 0:
            PubData pubData = (PubData)msg.obj;
            // A null PubData or a code other than "00" does nothing, leaving any open dialog as it
            // is.
            if (pubData!=null && "00".equals(pubData.getCode())){
            	WeiboShareActivity.setPendingPath(activity,(String) pubData.getData().get("out_id"));
            	System.out.println("id=="+WeiboShareActivity.getPendingPath(activity));
            	// With pictures present, the upload starts at index 0 using that entry's own start
            	// position, last flag and size; with none, the post is complete and the screen
            	// closes with RESULT_OK.
            	if(WeiboShareActivity.getPictures(activity).size()>0){
            		WeiboShareActivity.getMessageView(activity).setText("已上传文本信息");
            		activity.uploadChunk(WeiboShareActivity.getPictures(activity).get(0).getExt(),
                    		WeiboShareActivity.getPictures(activity).get(0).getPicturePath(),
                    		WeiboShareActivity.getPictures(activity).get(0).getPicturename(),WeiboShareActivity.getPendingPath(activity), 0,
                    		WeiboShareActivity.getPictures(activity).get(0).getStartPos(),
                    		WeiboShareActivity.getPictures(activity).get(0).getIslast(),
                    		WeiboShareActivity.getPictures(activity).get(0).getSize());
            	}else{
            		WeiboShareActivity.getUploadDialog(activity).dismiss();
            		Toast.makeText(activity, "数据上报成功", Toast.LENGTH_LONG).show();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
            	}
            }
            break;
        case 1:
            String	responstring = (String) msg.obj;
            int pos= msg.arg2;
            // Any reply other than "99" or "04" counts as success for the entry at pos.
            if( !"99".equals(responstring) && !"04".equals(responstring)){//上传成功
            	// Progress comes from the entry index with integer division: with 3 entries, pos 0
            	// shows 33% and pos 2 shows 100%.
            	WeiboShareActivity.getMessageView(activity).setText("已上传"+((pos+1)*100)/WeiboShareActivity.getPictures(activity).size()+"%"); 
            	// A success resets the consecutive-failure count used by the final else branch.
            	WeiboShareActivity.setUploadIndex(activity,0);
            	// When the finished entry is a file's last chunk, every entry with that file name
            	// is marked state "1" and the "04" resend count is reset.
            	if("1".equals(WeiboShareActivity.getPictures(activity).get(pos).getIslast())){//该文件最后一段发送完成
            		WeiboShareActivity.setSelectIndex(activity,0);
            		for(int i=0; i<WeiboShareActivity.getPictures(activity).size(); i++){
            			if(WeiboShareActivity.getPictures(activity).get(i).getPicturename().equals(WeiboShareActivity.getPictures(activity).get(pos).getPicturename())){
            				WeiboShareActivity.getPictures(activity).get(i).setState("1");
            			}
            		}
            	}
            	int messgesize=WeiboShareActivity.getPictures(activity).size();
             	Log.e("messgesize>>>>>>>>>>>>>>",""+WeiboShareActivity.getPictures(activity).size());
             	Log.e("pos>>>>>>>>>>>>>>",""+pos);
            	// After the last entry, files of entries marked "1" and flagged last are deleted
            	// and the screen closes with RESULT_OK; otherwise the entry at pos + 1 is sent.
            	if(pos==messgesize-1){
            		WeiboShareActivity.getUploadDialog(activity).dismiss();
            		System.out.println("jjjjjjjjjjjjjjjjjjjjj");
                    Toast.makeText(activity, "数据上报成功！", Toast.LENGTH_LONG).show();	
            		for(int i=0;i<WeiboShareActivity.getPictures(activity).size();i++){
                		if("1".equals(WeiboShareActivity.getPictures(activity).get(i).getState())&&"1".equals(WeiboShareActivity.getPictures(activity).get(i).getIslast())){
                			AppUtils.deleteFileTree(new File(WeiboShareActivity.getPictures(activity).get(i).getPicturePath()));
                		}
                	}
           			activity.setResult(Activity.RESULT_OK);
           			activity.finish();
            	}else{
        			activity.uploadChunk(WeiboShareActivity.getPictures(activity).get(pos+1).getExt(),WeiboShareActivity.getPictures(activity).get(pos+1).getPicturePath(),
        					WeiboShareActivity.getPictures(activity).get(pos+1).getPicturename(),WeiboShareActivity.getPendingPath(activity),pos+1,
        					WeiboShareActivity.getPictures(activity).get(pos+1).getStartPos(),WeiboShareActivity.getPictures(activity).get(pos+1).getIslast(),
        					WeiboShareActivity.getPictures(activity).get(pos+1).getSize());
            	}
            }else if( "04".equals(responstring)){
            	// "04" allows three resends, counted in selectIndex: at 0, 1 and 2 it increments
            	// and resends; at 3 it closes the dialog and stops.
            	if( WeiboShareActivity.getSelectIndex(activity)<3){
            		WeiboShareActivity.setSelectIndex(activity,WeiboShareActivity.getSelectIndex(activity)+1);
            		// The resend starts from the first entry still in state "0" and passes its own
            		// index, so the following replies continue from there.
            		for(int i=0; i<WeiboShareActivity.getPictures(activity).size(); i++)
                        if("0".equals(WeiboShareActivity.getPictures(activity).get(i).getState())){
                        	activity.uploadChunk(WeiboShareActivity.getPictures(activity).get(i).getExt(),
                        			WeiboShareActivity.getPictures(activity).get(i).getPicturePath(),
                        			WeiboShareActivity.getPictures(activity).get(i).getPicturename(),WeiboShareActivity.getPendingPath(activity),i,
                                    WeiboShareActivity.getPictures(activity).get(i).getStartPos(),
                                    WeiboShareActivity.getPictures(activity).get(i).getIslast(),
                                    WeiboShareActivity.getPictures(activity).get(i).getSize());
                        	// Only one entry is resent per reply.
                        	break;
                        }
            	}else{
            		WeiboShareActivity.getUploadDialog(activity).dismiss();
            		Toast.makeText(activity, "当前网络不稳定,数据传输失败", 1000).show();
            	}
            }else{
            	// The remaining case, "99", resends the same entry; uploadIndex counts consecutive
            	// failures, so two resends are made and the third failure in a row stops the
            	// upload.
            	WeiboShareActivity.setUploadIndex(activity,WeiboShareActivity.getUploadIndex(activity)+1);
            	if(WeiboShareActivity.getUploadIndex(activity)>2){//连续失败三次
            		WeiboShareActivity.getUploadDialog(activity).dismiss();
            		Toast.makeText(activity, "当前网络不稳定,数据传输失败", 1000).show();
            	}else{
        			// An empty pictures list here means there is nothing to resend, so the dialog
        			// closes and the grid adapter is refreshed.
        			if(WeiboShareActivity.getPictures(activity).size()==0){
        				WeiboShareActivity.getUploadDialog(activity).dismiss();
        				WeiboShareActivity.getPicAdapter(activity).notifyDataSetChanged();
        				Toast.makeText(activity, "因手机内存不足，拍照上传失败，请重新拍！", Toast.LENGTH_LONG).show();
        			}else{
        				activity.uploadChunk(
        						WeiboShareActivity.getPictures(activity).get(pos).getExt(),
        						WeiboShareActivity.getPictures(activity).get(pos).getPicturePath(),
        						WeiboShareActivity.getPictures(activity).get(pos).getPicturename(),
        						WeiboShareActivity.getPendingPath(activity),
        						pos,
        						WeiboShareActivity.getPictures(activity).get(pos).getStartPos(),
        						WeiboShareActivity.getPictures(activity).get(pos).getIslast(),
        						WeiboShareActivity.getPictures(activity).get(pos).getSize());
        			}
            	}
            }
            break;
        case 4:
            final String lctres = (String) msg.obj;
            // A null or empty location string is ignored, which leaves the address label disabled
            // and the progress bar shown.
            if( lctres!= null && !lctres.equals("") ){
            	WeiboShareActivity.getImageView(activity).setVisibility(View.VISIBLE);
            	WeiboShareActivity.getProgressBar(activity).setVisibility(View.GONE);
            	WeiboShareActivity.getAddrView(activity).setEnabled(true);
            	System.out.println("loc_info_tmp=="+lctres);
            	// The string is split on ';' as latitude;longitude;address and needs at least
            	// three parts. Example: "1.5;2.5;Main St(x)" sets lat "1.5", lon "2.5" and the
            	// address "Main St", cut at the first '('.
            	String[] loc_tmp = lctres.split(";");
    			if(loc_tmp.length>2){
    				if(loc_tmp[2].indexOf("(")>=0){
    					WeiboShareActivity.setAddress(activity,loc_tmp[2].substring(0,loc_tmp[2].indexOf("(")));
    				}else{
    					WeiboShareActivity.setAddress(activity,loc_tmp[2]);
    				}
    				WeiboShareActivity.setLat(activity,loc_tmp[0]);
    				WeiboShareActivity.setLon(activity,loc_tmp[1]);
    				WeiboShareActivity.getAddrView(activity).setText(WeiboShareActivity.getAddress(activity));
    			}
            }
            break;
        case 7:
        	// The progress dialog may not exist, so it is dismissed only when non-null.
        	if(WeiboShareActivity.getProgressDialog(activity)!=null)
        		WeiboShareActivity.getProgressDialog(activity).dismiss();
        	WeiboShareActivity.getPicDetailLayout(activity).setVisibility(View.VISIBLE);
        	// The adapter is created and attached to the grid on the first code 7; later messages
        	// only refresh it.
        	if(WeiboShareActivity.getPicAdapter(activity) == null){
        		WeiboShareActivity.setPicAdapter(activity,new WeiboShareActivity.PictureAdapter(activity));
        		WeiboShareActivity.getPicGrid(activity).setAdapter(WeiboShareActivity.getPicAdapter(activity));
            }else{
            	WeiboShareActivity.getPicAdapter(activity).notifyDataSetChanged();
            }
        	break;
        }
    }
}
