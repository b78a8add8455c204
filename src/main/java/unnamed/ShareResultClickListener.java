/*
 * Closes the exam history share screen. When its flag is 1 it first returns the view id with
 * RESULT_OK; otherwise it finishes without setting a result, which Android reports as cancelled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ShareExamHistoryInfoActivity;

public final class ShareResultClickListener implements View.OnClickListener{
  
  final ShareExamHistoryInfoActivity outer;
  
  public ShareResultClickListener(final ShareExamHistoryInfoActivity outer){
    this.outer = outer;
  }

  public void onClick(View view) {
    if ("1".equals(ShareExamHistoryInfoActivity.getFlag(outer))) {
      Intent intent = new Intent();
      intent.putExtra("view_id", ShareExamHistoryInfoActivity
          .getViewId(outer));
      outer.setResult(Activity.RESULT_OK, intent);
    }
    outer.finish();
  }

}
