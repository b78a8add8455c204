/*
 * Decides whether startup leads to the login screen or the splash screen. It compares the running
 * app's VERSION meta-data with a version code kept in the "count" preferences, recording the
 * current code on first run. Splash is chosen only when the native bar flag is on and this is
 * either the first run or the running version is newer than the stored one; every other case opens
 * login. Both routes forward the saved phone number and password when both are present, always
 * forward the type, and finish IndexActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.IndexActivity;
import com.android.orderlier0.ui.LoginActivity_New;
import com.android.orderlier0.ui.SplashActivity;

public final class StartupRunnable
    implements Runnable {
    final IndexActivity activity;

    public StartupRunnable(IndexActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        SharedPreferences sharedpreferences = activity.getSharedPreferences("count", Context.MODE_PRIVATE);
        String lastVersionCode = sharedpreferences.getString("lastversioncode", null);
        Log.e("code>>>>>>>>>>>>>>>>", (new StringBuilder(String.valueOf(lastVersionCode))).toString());
        // The local keeps the value read before this write, so a first run is still routed as one
        // below.
        if(lastVersionCode == null) {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("lastversioncode", AppInfoUtil.getMetaData(activity.getApplicationContext(), "VERSION"));
            editor.commit();
        }
        // Plain string equality catches an unchanged version; stored "12" with current "12" goes
        // straight to login.
        if(!CrashApplication.isNativebar() || lastVersionCode != null && AppInfoUtil.getMetaData(activity.getApplicationContext(), "VERSION").compareTo(lastVersionCode) == 0) {
            Intent loginIntent = new Intent();
            loginIntent.setClass(activity.getApplicationContext(), LoginActivity_New.class);
            // Credentials are passed only as a pair; if either is null, neither extra is added.
            if(IndexActivity.getTelNum(activity) != null && IndexActivity.getPassword(activity) != null) {
                loginIntent.putExtra("telnum", IndexActivity.getTelNum(activity));
                loginIntent.putExtra("password", IndexActivity.getPassword(activity));
            }
            loginIntent.putExtra("type", IndexActivity.getType(activity));
            activity.startActivity(loginIntent);
            activity.finish();
        } else
        if(lastVersionCode == null && CrashApplication.isNativebar()) {
            Intent splashIntent = new Intent(activity, SplashActivity.class);
            if(IndexActivity.getTelNum(activity) != null && IndexActivity.getPassword(activity) != null) {
                splashIntent.putExtra("telnum", IndexActivity.getTelNum(activity));
                splashIntent.putExtra("password", IndexActivity.getPassword(activity));
            }
            splashIntent.putExtra("type", IndexActivity.getType(activity));
            activity.startActivity(splashIntent);
            activity.finish();
        } else
        if(lastVersionCode != null && AppInfoUtil.compareVersionCodes(AppInfoUtil.getMetaData(activity.getApplicationContext(), "VERSION"), lastVersionCode) > 0 && CrashApplication.isNativebar()) {
            Intent splashIntent = new Intent(activity, SplashActivity.class);
            if(IndexActivity.getTelNum(activity) != null && IndexActivity.getPassword(activity) != null) {
                splashIntent.putExtra("telnum", IndexActivity.getTelNum(activity));
                splashIntent.putExtra("password", IndexActivity.getPassword(activity));
            }
            splashIntent.putExtra("type", IndexActivity.getType(activity));
            activity.startActivity(splashIntent);
            activity.finish();
        } else {
            Intent loginIntent = new Intent();
            loginIntent.setClass(activity.getApplicationContext(), LoginActivity_New.class);
            if(IndexActivity.getTelNum(activity) != null && IndexActivity.getPassword(activity) != null) {
                loginIntent.putExtra("telnum", IndexActivity.getTelNum(activity));
                loginIntent.putExtra("password", IndexActivity.getPassword(activity));
            }
            loginIntent.putExtra("type", IndexActivity.getType(activity));
            activity.startActivity(loginIntent);
            activity.finish();
        }
    }
}
