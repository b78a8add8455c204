/*
 * Hides the keyboard, if the flag says it is up, and the face panel, then opens WeiboContactActivy
 * for result with request code 33, passing the current mentions list under the extra key "name".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.WeiboContactActivy;
import com.android.orderlier0.ui.WeiboShareActivity;

import java.util.ArrayList;
import java.util.Map;

public final class SelectContactClickListener implements View.OnClickListener {
	final WeiboShareActivity activity;
	
	public SelectContactClickListener(WeiboShareActivity acticity) {
		this.activity = acticity;
	}

	@Override
    public final void onClick(View v) {
		if(WeiboShareActivity.isEnabled(activity) ){
			InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		WeiboShareActivity.getFaceView(activity).setVisibility(View.GONE);
    	Intent mentionscontact = new Intent(activity,WeiboContactActivy.class);
    	// The cast to ArrayList selects the Serializable overload of putExtra; if getMentions
    	// returns some other List type, the cast throws ClassCastException.
    	mentionscontact.putExtra("name", ((ArrayList<Map<String, String>>) WeiboShareActivity.getMentions(activity)));	
    	activity.startActivityForResult(mentionscontact, 33);
    }
}
