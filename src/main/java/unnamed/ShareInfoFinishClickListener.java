/*
 * Ends the share screen on click with RESULT_OK so the starting activity's onActivityResult sees
 * the share id; setResult has to precede finish for the result to be delivered.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ShareInfoActivity;

public final class ShareInfoFinishClickListener implements View.OnClickListener{

		final ShareInfoActivity activity;
		
		public ShareInfoFinishClickListener(ShareInfoActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("shareId", ShareInfoActivity.getShareId(activity));
			// It returns shareId to the caller.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
