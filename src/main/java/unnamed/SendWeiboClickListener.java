/*
 * Validates and submits the post: it collects the ids of mentioned contacts whose @name appears in
 * the text, rejects empty text or a private post with no matched mention, and otherwise shows the
 * upload dialog and calls postBlog with the ids.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class SendWeiboClickListener implements View.OnClickListener {
	final WeiboShareActivity activity;
	
	public SendWeiboClickListener(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
    @SuppressLint("ShowToast")
	public final void onClick(View v) {
    	System.out.println("jjjjjjjjj==");
    	String nameString = "";
    	String contentString = WeiboShareActivity.getMessageEdit(activity).getText().toString();
    	System.out.println("content=="+contentString);
    	// Ids are joined with '#' in the order of the mentions list, not the text. Example:
    	// mentions {A,1},{B,2} and text "hi @B @A" give "1#2"; a mention whose @name was deleted
    	// from the text is dropped.
    	for(int i=0; i<WeiboShareActivity.getMentions(activity).size(); i++){
    		if(contentString.indexOf("@"+WeiboShareActivity.getMentions(activity).get(i).get("name"))>=0){
    			if("".equals(nameString)){
    				nameString = WeiboShareActivity.getMentions(activity).get(i).get("id");
    			}else{
    				nameString += "#"+WeiboShareActivity.getMentions(activity).get(i).get("id");
    			}
    		}
    	}
        if (contentString.length() <= 0){
        	Toast.makeText(activity, "请输入内容！", 1000).show();
        }else if("01".equals(WeiboShareActivity.getOpenState(activity)) && "".equals(nameString)){
        	Toast.makeText(activity, "发私有广播必须@用户哦~", 1000).show();	
        }else{
        	if(!WeiboShareActivity.getUploadDialog(activity).isShowing())
        		WeiboShareActivity.getUploadDialog(activity).show();
            System.out.println("ids=="+nameString);
    		WeiboShareActivity.postBlog(activity, nameString);
       }
    }
}
