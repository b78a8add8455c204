/*
 * Sends a reply on click. It hides the face picker and collects the IDs of at-users named in the
 * text. Unless the text is empty, it passes those IDs with the weibo ID to
 * WeiboCommentActivity.sendPraise.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.WeiboCommentActivity;

public final class SendCommentClickListener3 implements View.OnClickListener {
  final WeiboCommentActivity activity;
  
  public SendCommentClickListener3(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void onClick(View v) {
	  WeiboCommentActivity.getFaceChooseView(activity).setVisibility(View.GONE);
	  System.out.println("jjjjjjjjj==");
	  String mention_user_id="";
	  String content = WeiboCommentActivity.getReviewEdit(activity).getText().toString();
	  System.out.println("content=="+content);
	  // A user matches only when " @name" appears with the leading space, so a mention at the very
	  // start of the text is not found. Matched IDs are joined with "#"; for example, IDs 7 and 9
	  // give "7#9".
	  for(int i=0;i<WeiboCommentActivity.getAtUserList(activity).size();i++){
		  if(content.indexOf(" @"+WeiboCommentActivity.getAtUserList(activity).get(i).get("name"))>=0){
			  if("".equals(mention_user_id)){
				mention_user_id = WeiboCommentActivity.getAtUserList(activity).get(i).get("id");
			  }else{
			    mention_user_id += "#"+WeiboCommentActivity.getAtUserList(activity).get(i).get("id");
			  }
		  }
	  }
	  // Empty text shows a toast and sends nothing, although the mention scan above has already
	  // run.
	  if(content.length()<=0)
	    Toast.makeText(activity, "请输入内容！", 1000).show();
	  else{
	    WeiboCommentActivity.sendPraise(activity, mention_user_id, (String)WeiboCommentActivity.getWeiboData(activity).get("ID"));
	  }
  }
}
