/*
 * Watches the reply text. When an @ is typed, it opens WeiboContactActivy for a result with
 * request code 0 and passes the activity's at-user list under "name".
 */
package unnamed;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.android.orderlier0.ui.WeiboCommentActivity;
import com.android.orderlier0.ui.WeiboContactActivy;

import java.util.ArrayList;
import java.util.Map;

public final class MentionTextWatcher implements TextWatcher {
  final WeiboCommentActivity activity;
  
  public MentionTextWatcher(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	  System.out.println("start="+start+" before"+before+" ");
	  // substring(start) takes everything from the change point to the end, so this fires only
	  // when that tail is exactly "@". For example, typing @ after "hi " gives start 3 and tail
	  // "@". An @ typed in the middle of the text leaves a longer tail and opens nothing.
	  if("@".equals(s.toString().substring(start))){
		  Intent pickerIntent = new Intent(activity,WeiboContactActivy.class);
		  // The cast throws ClassCastException unless the list is an ArrayList at runtime; it
		  // selects the Serializable putExtra overload.
		  pickerIntent.putExtra("name",(ArrayList<Map<String, String>>)WeiboCommentActivity.getAtUserList(activity));
		  activity.startActivityForResult(pickerIntent, 0);
	  }
   }

  public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		System.out.println("beforeTextChanged==" + s);
  }

  public final void afterTextChanged(Editable s) {
	   System.out.println("afterTextChanged==" + s);
	 if("@".equals(s)){
		Intent pickerIntent = new Intent(activity,WeiboContactActivy.class);
		activity.startActivityForResult(pickerIntent, 0);
	 }
  }
}
