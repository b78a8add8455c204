/*
 * Applies results from the fragment's worker threads to the UI, choosing the case by message.arg1:
 * 1 is the attendance config, 2 the sign upload reply, 3 a clock tick, 4 picture chunk progress, 5
 * the explanation submit and 6 the reminder refresh. Case 2 starts a picture upload chain at index
 * 1. Each case 4 message then retries the same index or moves to the next, and the last index
 * saves the sign record. shiftCount and purposeCount on the fragment limit retries across
 * messages.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.gps.ActiveGpsService;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class SignHandler extends Handler {
	final SignInFragment fragment;
	SignHandler(SignInFragment signinfragment1){
		super();
		fragment = signinfragment1;
	}

	@SuppressWarnings({ "rawtypes", "unchecked"})
	@Override
	public final void handleMessage(Message message)
	{
		
		switch (message.arg1){
		
		case 1://获取当班信息
			System.out.println("vvvvvvvvvvvvvvvvvvvvvvvvvvv");
			if(fragment.progressDialog!=null)
				fragment.progressDialog.dismiss();
			
			// A null reply, or any code other than "00", marks the button state "4" so
			// SignClickListener2 blocks signing.
			PubData rec = (PubData)message.obj;
			if(rec==null||!rec.getCode().equals("00"))
			{
				if(fragment.isAdded())
				{
					Toast ensure = Toast.makeText(fragment.getActivity(), "网络异常，未取到考勤配置项！", Toast.LENGTH_SHORT);
					ensure.setGravity(Gravity.CENTER, 0, 0);
					ensure.show();
				}
				
				fragment.signBtnState = "4";
				
				break;
			}
			
			fragment.defaultSignType = (String)rec.getData().get("flag");
			
			fragment.freeSignEnabled = (String)rec.getData().get("Qis_free");
			
			// Leave ("2") or no setup ("3") is chosen only when Qis_free is "0"; every other flag
			// and Qis_free pair loads the four lists.
			if("002".equals(fragment.defaultSignType)&&"0".equals(fragment.freeSignEnabled)){
				if(fragment.isAdded()){
					
					Toast ensure = Toast.makeText(fragment.getActivity(), "本日已请假，无需打考勤！", Toast.LENGTH_SHORT);
					ensure.setGravity(Gravity.CENTER, 0, 0);
					ensure.show();
				}
				fragment.signBtnState = "2";
				
			}else if("003".equals(fragment.defaultSignType)&&"0".equals(fragment.freeSignEnabled)){
				if(fragment.isAdded()){
					
					Toast ensure = Toast.makeText(fragment.getActivity(), "本日未配置考勤信息！", Toast.LENGTH_SHORT);
					ensure.setGravity(Gravity.CENTER, 0, 0);
					ensure.show();
				}
				fragment.signBtnState = "3";
				
			}else{
				
				fragment.shiftData = (List<Map<String,Object>>)rec.getData().get("SHIFTLIST");
				
				fragment.purposeData = (List<Map<String,Object>>)rec.getData().get("PURPOSELIST");
				
				fragment.signTodayData = (List<Map<String,Object>>)rec.getData().get("SIGNLIST");
				
				fragment.checkPerData = (List)rec.getData().get("VACATION_PERS");
				
				if(fragment.isAdded())
				{
					// PURPOSELIST must hold at least one row, because the first row becomes the
					// default destination shown in purposeText.
					fragment.purposeText.setText((String)((Map)fragment.purposeData.get(0)).get("PURPOSE"));
					fragment.direction = fragment.purposeText.getText().toString();
					fragment.directionText = (String)((Map)fragment.purposeData.get(0)).get("PURPOSE");
					
					fragment.refreshSignViews();
				}
				
				break;
			}
			
			break;
			
		case 2://签到上传完毕，保存数据
			if(fragment.progressDialog!=null)
				fragment.progressDialog.dismiss();
			PubData rs = (PubData)message.obj;
			if(rs!=null){
				// These reply fields feed saveSignRecord and the picture upload. A missing Qrank
				// gives order 0; any other value must parse as an integer.
				fragment.extraText = (String)rs.getData().get("signtime");
				fragment.shiftType = (String)rs.getData().get("flag");
				fragment.purposeType = (String)rs.getData().get("PROJECTID");
				fragment.signOrder = rs.getData().get("Qrank")==null?0:Integer.parseInt((String)rs.getData().get("Qrank"));//签到顺序
				
				fragment.signTodayData = (List<Map<String,Object>>)rs.getData().get("SIGNLIST");
				
				
				// The adapter is created and bound once; later replies only notify it of new data.
				if(fragment.signTodayAdapter==null){
					fragment.signTodayAdapter = fragment.new SignTodayAdapter(fragment.getActivity());
					fragment.signTodayList.setAdapter(fragment.signTodayAdapter);
					fragment.signTodayList.setVisibility(View.VISIBLE);
				}
				else
					fragment.signTodayAdapter.notifyDataSetChanged();
				
				// The reminder of this shift and card is dropped only after the server has answered.
				fragment.userSession.deleteSignRemindByType(fragment.signId,fragment.signStatus+"");
			}
			else{
				// A null reply also closes the upload dialog, because no picture chain will start.
				if(fragment.uploadDialog!=null)
					fragment.uploadDialog.dismiss();
				
				if(fragment.isAdded()){
					Toast ensure = Toast.makeText(fragment.getActivity(), "网络异常，请稍后再试 ", Toast.LENGTH_SHORT);
					ensure.setGravity(Gravity.CENTER, 0, 0);
					ensure.show();
				}
				break;
			}
			
			// The chain starts at index 1. Each call takes its chunk position, last-chunk flag and
			// size from that Picture.
			if(fragment.countPendingUploads()>0)
			{
				fragment.uploadMessage.setText("已上传文本信息");
				fragment.uploadChunk(fragment.pictures.get(1).getExt(), fragment.pictures.get(1).getPicturePath(), fragment.pictures.get(1).getPicturename(),fragment.purposeType,1,fragment.pictures.get(1).getStartPos(),fragment.pictures.get(1).getIslast(),fragment.pictures.get(1).getSize());
			}
			else
			{
				// With nothing pending, the record is saved as complete right away.
				fragment.uploadDialog.dismiss();
				if(fragment.isAdded())
				fragment.saveSignRecord(fragment.extraText,fragment.shiftType,fragment.purposeType,true);
				
			}
			System.out.println("isbar_sign11111111111============"+fragment.uploading);
			//启动定位服务
			if(!fragment.uploading&&fragment.isAdded()){
			Intent intent=new Intent(fragment.getActivity(), ActiveGpsService.class);
			intent.putExtra("code", fragment.purposeType);
			intent.putExtra("scheduleId", fragment.signId);
			
			//系统外签到
			if("00000000000000000000000000000000".equals(fragment.signId))
				intent.putExtra("issign", false);
			else
				intent.putExtra("issign", true);
			
			intent.putExtra("sqlType", "proc");
			intent.putExtra("sqlKey", "proc_sign_address_client_new");
			fragment.getActivity().startService(intent);
			}
			break;
			
		case 3://时钟显示
			
			// obj is the HH:mm:ss string posted by InitTask.
			String timer = (String)message.obj;
			
			fragment.currentDateText.setText(timer);
			break;	
			
		case 4://分块上传图片，进度信息处理
			
			// what carries the picture index that UploadTask was given, and obj carries the
			// returned status string.
			String status = (String)message.obj;
			int index = message.what;
			
			//上传失败
			if("99".equals(status)||"04".equals(status)){
				
				// Status "04" retries the first picture whose state is still "0". purposeCount
				// goes 0, 1, 2, 3, which allows three retries, and the next "04" closes the dialog
				// and saves the record as incomplete.
				if("04".equals(status)){
					
					if(fragment.purposeCount<3){
						fragment.purposeCount++;
						//重试上传不完整的
						for(int n=0;n<fragment.pictures.size();n++){
							if("0".equals(fragment.pictures.get(n).getState())){
								
								fragment.uploadChunk(fragment.pictures.get(n).getExt(), fragment.pictures.get(n).getPicturePath(), fragment.pictures.get(n).getPicturename(),fragment.purposeType,n,fragment.pictures.get(n).getStartPos(),fragment.pictures.get(n).getIslast(),fragment.pictures.get(n).getSize());
								break;
							}
						}
						break;
					}else{
						fragment.uploadDialog.dismiss();
						Toast ensure = Toast.makeText(fragment.getActivity(), "由于网络情况较差,部分图片未上传！", Toast.LENGTH_SHORT);
						ensure.setGravity(Gravity.CENTER, 0, 0);
						ensure.show();
						
						fragment.saveSignRecord(fragment.extraText,fragment.shiftType,fragment.purposeType,false);
						break;
					}
				}
				// Status "99" retries the same index. shiftCount counts consecutive failures and
				// is reset by any success, so the third failure in a row (count 3) gives up,
				// clears canSubmit and refreshes today's list.
				fragment.shiftCount++;
				if(fragment.shiftCount>2){
					fragment.uploadDialog.dismiss();
					
					fragment.canSubmit = false;
					if(fragment.isAdded()){
						Toast ensure = Toast.makeText(fragment.getActivity(), "由于网络情况较差,部分图片未上传！", Toast.LENGTH_SHORT);
						ensure.setGravity(Gravity.CENTER, 0, 0);
						ensure.show();
						fragment.saveSignRecord(fragment.extraText,fragment.shiftType,fragment.purposeType,false);
					}
					
					if(fragment.signTodayData!=null&&!fragment.signTodayData.isEmpty()){
						if(fragment.signTodayAdapter==null){
							fragment.signTodayAdapter = fragment.new SignTodayAdapter(fragment.getActivity());
							fragment.signTodayList.setAdapter(fragment.signTodayAdapter);
							fragment.signTodayList.setVisibility(View.VISIBLE);
						}
						else
							fragment.signTodayAdapter.notifyDataSetChanged();
					}
					break;
				}
				fragment.uploadChunk(fragment.pictures.get(index).getExt(), fragment.pictures.get(index).getPicturePath(), fragment.pictures.get(index).getPicturename(),fragment.purposeType,index,fragment.pictures.get(index).getStartPos(),fragment.pictures.get(index).getIslast(),fragment.pictures.get(index).getSize());
				break;
			}
			
			// This uses integer percent. For example, index=1 with 4 entries gives 2*100/4 = 50%.
			fragment.uploadMessage.setText("已上传"+(index+1)*100/fragment.pictures.size()+"%");
			// Any successful chunk clears the consecutive-failure count.
			fragment.shiftCount=0;
			
			
			if(fragment.pictures!=null&&index<fragment.pictures.size()){
				// On a picture's final chunk, every entry with the same picture name is marked
				// state "1" and that path is deleted. purposeCount resets, so the next picture
				// gets its own "04" retries.
				if("1".equals(fragment.pictures.get(index).getIslast())){
					fragment.purposeCount=0;
					for(int k=0;k<fragment.pictures.size();k++)
					{
						if(fragment.pictures.get(k).getPicturename().equals(fragment.pictures.get(index).getPicturename())){
							fragment.pictures.get(k).setState("1");
							
						}
					}
					
					File tempFolder = new File(fragment.pictures.get(index).getPicturePath());
					AppUtils.deleteFileTree(tempFolder);
				}
			}
			
			
			
			// The last index ends the chain. The dialog closes, the record is saved as complete
			// and today's list refreshes. Entries whose isupload is neither "1" nor "2" are
			// dropped before the grid redraws.
			if(index==fragment.pictures.size()-1){
				fragment.uploadDialog.dismiss();
				if(fragment.isAdded())
				fragment.saveSignRecord(fragment.extraText,fragment.shiftType,fragment.purposeType,true);
				
				if(fragment.signTodayData!=null&&!fragment.signTodayData.isEmpty()){
					if(fragment.signTodayAdapter==null){
						fragment.signTodayAdapter = fragment.new SignTodayAdapter(fragment.getActivity());
						fragment.signTodayList.setAdapter(fragment.signTodayAdapter);
						fragment.signTodayList.setVisibility(View.VISIBLE);
					}
					else
						fragment.signTodayAdapter.notifyDataSetChanged();
				}
				
				//只保留isupload为1或2的图片
				for (Iterator iter = fragment.pictures.iterator(); iter.hasNext();) {
					Picture pic = (Picture) iter.next();
					if(!"1".equals(pic.getIsupload())&&!"2".equals(pic.getIsupload())){
						
						iter.remove();
					}
				}
				fragment.pictureAdapter.notifyDataSetChanged();
				
			}else{
				// Otherwise the next entry is sent, so the chain walks the list in order, one
				// message per chunk.
				fragment.uploadChunk(fragment.pictures.get(index+1).getExt(), fragment.pictures.get(index+1).getPicturePath(), fragment.pictures.get(index+1).getPicturename(),fragment.purposeType,index+1,fragment.pictures.get(index+1).getStartPos(),fragment.pictures.get(index+1).getIslast(),fragment.pictures.get(index+1).getSize());
			}
			break;
			
		case 5://签到理由提交
			if(fragment.progressDialog!=null)
				fragment.progressDialog.dismiss();
			
			// Reply from ShowResultTask. A null reply or code "99" keeps the overlay open with an
			// error; any other code closes the overlay.
			PubData r5 = (PubData)message.obj;
			if(r5==null||"99".equals(r5.getCode())){
				if(fragment.isAdded()){
					Toast ensure = Toast.makeText(fragment.getActivity(), "网络异常，数据提交失败！", Toast.LENGTH_SHORT);
					ensure.setGravity(Gravity.CENTER, 0, 0);
					ensure.show();
				}
				break;
			}
			else if(fragment.isAdded()){
				
				fragment.windowManager.removeView(fragment.resultView);
			}		
			
			break;
			
		case 6:	
			PubDataList rs6 = (PubDataList)message.obj;
			if(rs6!=null){
				// On "00", the current date is stored under updatetime in the signoption
				// preferences and the list goes to AppUtils.updateSignReminds. Execution then runs
				// into default, which only breaks.
				if(rs6.getCode().equals("00")){
					
					if(fragment.isAdded()){
						SharedPreferences sp = fragment.getActivity().getSharedPreferences("signoption",Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("updatetime",AppUtils.getCurrentDate());
						// commit writes to disk synchronously on this thread before returning.
						editor.commit();
						
						AppUtils.updateSignReminds(1,rs6.getData());
						
					}
				}
			}
		default:
			break;
			
		}
		
		
		
	
}
}
