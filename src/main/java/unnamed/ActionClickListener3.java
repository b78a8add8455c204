/*
 * Click handler that does nothing if the click comes too soon after the last one; otherwise it
 * starts an APK download from one of two URLs and then removes the dialog view from the window
 * manager.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LoginActivity_New;

public final class ActionClickListener3 implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (!AppUtils.isFastClick()) {
            // Update type 1 downloads from the stored APK URL; any other type joins the base URL
            // and the stored file path, so base B plus path P gives BP with no separator added.
            if (LoginActivity_New.getUpdateType(activity) == 1)
                activity.downloadApk(LoginActivity_New.getApkUrl(activity));
            else
                activity.downloadApk((new StringBuilder(String.valueOf(AppInfoUtil.getBaseUrl()))).append(LoginActivity_New.getFilePath(activity)).toString());
            // Both the view and the window manager are checked because removeView needs each; if
            // either is null the dialog stays up.
            if (LoginActivity_New.getDialogView(activity) != null && LoginActivity_New.getWindowManager(activity) != null) {
                LoginActivity_New.getWindowManager(activity).removeView(LoginActivity_New.getDialogView(activity));
            }
        }
    }

    public ActionClickListener3(LoginActivity_New loginactivity_new) {
        activity = loginactivity_new;
    }

    final LoginActivity_New activity;
}
