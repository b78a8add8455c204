/*
 * Dispatches clicks on help menu entries by the entry's title text. The title given at
 * construction is compared with the first three items of HelpActivity's menu list. The first
 * starts a version check under a progress dialog, the second opens the product help page in
 * HelpForWebActivity, and the third opens FeedbackActivity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.FeedbackActivity;
import com.android.orderlier0.ui.HelpActivity;
import com.android.orderlier0.ui.HelpForWebActivity;

public final class HelpMenuClickListener
    implements android.view.View.OnClickListener {
    final HelpActivity activity;
    private final String title;

    public HelpMenuClickListener(HelpActivity activity1, String s) {
        activity = activity1;
        title = s;
    }

    @Override
    public final void onClick(View view) {
        // Matching uses string equality, so a title equal to none of the three entries makes the
        // click do nothing.
        if(title.equals(HelpActivity.getMenuItems()[0])) {
            HelpActivity.setProgressDialog(activity, ProgressDialog.show(activity, "\u63D0\u793A", "\u6B63\u5728\u68C0\u6D4B\u6700\u65B0\u7248\u672C\uFF01"));
            // The dialog is stored on the activity first so UpdateHandler can dismiss it when the
            // check result arrives.
            HelpActivity.startVersionCheck(activity);
        } else
        if(title.equals(HelpActivity.getMenuItems()[1])) {
            Intent intent = new Intent(activity, HelpForWebActivity.class);
            intent.putExtra("url", CrashApplication.getUrl() + "SYSNOTICE/2090.html");
            intent.putExtra("title", "\u4EA7\u54C1\u5E2E\u52A9");
            activity.startActivity(intent);
        } else
        if(title.equals(HelpActivity.getMenuItems()[2])) {
            Intent intent = new Intent();
            intent.setClass(activity, FeedbackActivity.class);
            activity.startActivity(intent);
        }
    }
}
