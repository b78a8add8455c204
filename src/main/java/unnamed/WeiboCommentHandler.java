/*
 * Applies the results that the worker threads post back to the comment screen. Every message first
 * dismisses any progress dialog, and the handler then dispatches on what. 0 replaces the rows and
 * fills the visible tab's label, 1 handles a published comment, 2 flips the follow state, 3 flips
 * the like state, and 4 closes the screen after a delete. Cases 1 and 3 call querySql again after
 * success.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WeiboCommentActivity;

import java.util.Map;

public final class WeiboCommentHandler extends Handler {
  final WeiboCommentActivity activity;
  
  /**
   * The Handler super constructor without a Looper binds this handler to the looper of the thread
   * that creates it, so results are applied on that thread.
   */
  public WeiboCommentHandler(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void handleMessage(Message msg) { 
	// The dialog is dismissed for every message, failures included; the null check covers a screen
	// where no dialog was ever set.
	if(WeiboCommentActivity.getProgressDialog(activity)!=null)
	WeiboCommentActivity.getProgressDialog(activity).dismiss();
	switch(msg.what){
		case 0:
			   PubDataList pl = (PubDataList)msg.obj;
			   if(pl != null && "00".equals(pl.getCode())){
				   // The old rows are cleared and any adapter is notified before the new list
				   // replaces them. The adapter reference is then dropped, so each visible tab
				   // below builds a new CommentAdapter on the new list.
				   WeiboCommentActivity.getCommentList(activity).clear();
				   if(WeiboCommentActivity.getCommentAdapter(activity)!=null)
		           WeiboCommentActivity.getCommentAdapter(activity).notifyDataSetChanged();
				   WeiboCommentActivity.setCommentList(activity, pl.getData());
				   WeiboCommentActivity.setCommentAdapter(activity, null);
				   
				   // Each branch whose arrow is visible runs its own update. For example, 3 rows
				   // give "评论3", and an empty list gives the bare label.
				   if(WeiboCommentActivity.getCommentArrow(activity).getVisibility() == View.VISIBLE){
					   if(WeiboCommentActivity.getCommentList(activity).size()>0)
						   WeiboCommentActivity.getCommentCountText(activity).setText("评论"+WeiboCommentActivity.getCommentList(activity).size());
					   else
						   WeiboCommentActivity.getCommentCountText(activity).setText("评论");
					   WeiboCommentActivity.setCommentAdapter(activity, activity.new CommentAdapter(activity));
					   WeiboCommentActivity.getTaskList(activity).setAdapter(WeiboCommentActivity.getCommentAdapter(activity));
				   }
				   if(WeiboCommentActivity.getTransArrow(activity).getVisibility() == View.VISIBLE){
					   if(WeiboCommentActivity.getCommentList(activity).size()>0)
						   WeiboCommentActivity.getTransmitCountText(activity).setText("转发"+WeiboCommentActivity.getCommentList(activity).size());
					   else
						   WeiboCommentActivity.getTransmitCountText(activity).setText("转发");
					   WeiboCommentActivity.setCommentAdapter(activity, activity.new CommentAdapter(activity));
					   WeiboCommentActivity.getTaskList(activity).setAdapter(WeiboCommentActivity.getCommentAdapter(activity));
				   }
				   // The likes tab gets no adapter. Instead it shows the EMPLOYEE_NAME values
				   // joined by commas; for example, rows A and B give "A,B" with "赞2".
				   if(WeiboCommentActivity.getZanArrow(activity).getVisibility() == View.VISIBLE){
					   if(WeiboCommentActivity.getCommentList(activity).size()>0){
						   // Emptied first so that the empty-text check in the loop puts no comma
						   // before the first name.
						   WeiboCommentActivity.getZansTextView(activity).setText("");
					       WeiboCommentActivity.getZanCountText(activity).setText("赞"+WeiboCommentActivity.getCommentList(activity).size());
						   for(int i=0;i<WeiboCommentActivity.getCommentList(activity).size();i++){
							   Map<String,String> map = WeiboCommentActivity.getCommentList(activity).get(i);
							   if(WeiboCommentActivity.getZansTextView(activity).getText().length()<=0)
							     WeiboCommentActivity.getZansTextView(activity).setText(WeiboCommentActivity.getZansTextView(activity).getText().toString()+map.get("EMPLOYEE_NAME"));
							   else
								 WeiboCommentActivity.getZansTextView(activity).setText(WeiboCommentActivity.getZansTextView(activity).getText().toString()+","+map.get("EMPLOYEE_NAME"));
						   }
					   }else{
						   WeiboCommentActivity.getZanCountText(activity).setText("赞");
						   WeiboCommentActivity.getZansTextView(activity).setText("");
					   }
				   }
			   }else{
				   // On failure the rows are cleared, but the comment and forward labels keep
				   // their old counts; only the likes labels are reset.
				   WeiboCommentActivity.getCommentList(activity).clear();
				   if(WeiboCommentActivity.getCommentAdapter(activity)!=null)
					   WeiboCommentActivity.getCommentAdapter(activity).notifyDataSetChanged();
				   if(WeiboCommentActivity.getZanArrow(activity).getVisibility() == View.VISIBLE){
					       WeiboCommentActivity.getZanCountText(activity).setText("赞");
						   WeiboCommentActivity.getZansTextView(activity).setText("");
				   }
			   }
			   break;
		case 1:
			   PubData data=(PubData)msg.obj;
			   // Any non-null reply whose code is not "99" counts as success here, while cases 0,
			   // 2 and 3 require "00".
			   if(data!=null&&!"99".equals(data.getCode())){
				 Toast.makeText(activity, "发表评论成功哦", 1000).show();
				 // The panel is closed, the box emptied and the comment tab selected, and then the
				 // list is reloaded with the same call CommentTabClickListener makes.
				 WeiboCommentActivity.getSendMessageLayout(activity).setVisibility(View.GONE);
				 WeiboCommentActivity.getReviewEdit(activity).setText("");
				 WeiboCommentActivity.getCommentArrow(activity).setVisibility(View.VISIBLE);
				 WeiboCommentActivity.getTransArrow(activity).setVisibility(View.GONE);
				 WeiboCommentActivity.getZanArrow(activity).setVisibility(View.GONE);
				 WeiboCommentActivity.getTaskList(activity).setVisibility(View.VISIBLE);
				 WeiboCommentActivity.getZansTextView(activity).setVisibility(View.GONE);
				 activity.querySql("00", "sql_weibo_praise_list_client");
			  }else{
				 Toast.makeText(activity, "网络不稳定,请稍后发表哦", 1000).show();
			  }
			   break;
		case 2:
			   PubData data2=(PubData)msg.obj;
			   if(data2!=null&&"00".equals(data2.getCode())){
				 // The flag is read before it is flipped. 1 becomes 0.0 and the button shows 未关注,
				 // and any other value becomes 1.0 with 已关注.
				 int FOCUS = WeiboCommentActivity.getWeiboData(activity).get("FOCUS")==null?0:((Double)WeiboCommentActivity.getWeiboData(activity).get("FOCUS")).intValue();	 
				 if(FOCUS==1){
				   WeiboCommentActivity.getFocusButton(activity).setText("未关注");
				   WeiboCommentActivity.getFocusButton(activity).setTextColor(0xffc3c3c3);
				   // Stored as Double literals because every read of FOCUS in these files casts to
				   // Double, and an Integer would make those casts throw.
				   WeiboCommentActivity.getWeiboData(activity).put("FOCUS", 0.);
				 }else{
			       WeiboCommentActivity.getFocusButton(activity).setText("已关注");
			       WeiboCommentActivity.getFocusButton(activity).setTextColor(0xffff9c32);
			       WeiboCommentActivity.getWeiboData(activity).put("FOCUS", 1.);
				 }
			  }
			   break;
		case 3:
			   PubData data3 = (PubData)msg.obj;
			   if(data3!=null&&"00".equals(data3.getCode())){
			     int ISPRAISE = msg.arg1;
			     int isPraise = WeiboCommentActivity.getWeiboData(activity).get("ISPRAISE")==null?0:((Double)WeiboCommentActivity.getWeiboData(activity).get("ISPRAISE")).intValue();
			     if(isPraise==0){
			       WeiboCommentActivity.getWeiboData(activity).put("ISPRAISE", 1.);
			       Drawable drawable = activity.getResources().getDrawable(R.drawable.weibo_icon_like_press);
				   // setCompoundDrawables draws within the drawable's bounds, so the bounds are
				   // set to its minimum size first; otherwise they would be empty.
				   drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());	
				   WeiboCommentActivity.getZanText(activity).setCompoundDrawables(drawable, null, null, null);
				   WeiboCommentActivity.getZanText(activity).setTextColor(0xff288cdc);
			     }else{
			       WeiboCommentActivity.getWeiboData(activity).put("ISPRAISE", 0.);
			       Drawable drawable = activity.getResources().getDrawable(R.drawable.weibo_icon_like);
				   drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());	
				   WeiboCommentActivity.getZanText(activity).setCompoundDrawables(drawable, null, null, null);
				   WeiboCommentActivity.getZanText(activity).setTextColor(0xff666666);
			     }
			     // After either flip the likes tab is selected and reloaded, so the names and the
			     // 赞 count reflect the change.
			     WeiboCommentActivity.getCommentArrow(activity).setVisibility(View.GONE);
				 WeiboCommentActivity.getTransArrow(activity).setVisibility(View.GONE);
				 WeiboCommentActivity.getZanArrow(activity).setVisibility(View.VISIBLE);
				 WeiboCommentActivity.getTaskList(activity).setVisibility(View.GONE);
				 WeiboCommentActivity.getZansTextView(activity).setVisibility(View.VISIBLE);
			     activity.querySql("01", "sql_weibo_praise_list_client");
			    }
			   break;
		case 4:
			   PubData data4=(PubData)msg.obj;
			   // Success is judged as in case 1. The result uses type 2 with the same pos and
			   // weibo_id extras as the back button's type 0 result, and then the screen closes.
			   if(data4!=null&&!"99".equals(data4.getCode())){
				   Toast.makeText(activity, "微博删除成功", 1000).show();
				   Intent simpleIntent2 = new Intent();
				   simpleIntent2.putExtra("pos", WeiboCommentActivity.getPosition(activity));
				   simpleIntent2.putExtra("weibo_id", (String)WeiboCommentActivity.getWeiboData(activity).get("ID"));
				   simpleIntent2.putExtra("type", 2);
				   activity.setResult(Activity.RESULT_OK, simpleIntent2);
				   activity.finish();
			   }else{
				   Toast.makeText(activity, "微博删除失败", 1000).show();
			   }
	          break;
	}
  }
}
