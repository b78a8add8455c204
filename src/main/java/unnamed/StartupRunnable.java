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
        String s = sharedpreferences.getString("lastversioncode", null);
        Log.e("code>>>>>>>>>>>>>>>>", (new StringBuilder(String.valueOf(s))).toString());
        if(s == null) {
            SharedPreferences.Editor editor1 = sharedpreferences.edit();
            editor1.putString("lastversioncode", AppInfoUtil.getMetaData(activity.getApplicationContext(), "VERSION"));
            editor1.commit();
        }
        if(!CrashApplication.isNativebar() || s != null && AppInfoUtil.getMetaData(activity.getApplicationContext(), "VERSION").compareTo(s) == 0) {
            Intent intent2 = new Intent();
            intent2.setClass(activity.getApplicationContext(), LoginActivity_New.class);
            if(IndexActivity.getTelNum(activity) != null && IndexActivity.getPassword(activity) != null) {
                intent2.putExtra("telnum", IndexActivity.getTelNum(activity));
                intent2.putExtra("password", IndexActivity.getPassword(activity));
            }
            intent2.putExtra("type", IndexActivity.getType(activity));
            activity.startActivity(intent2);
            activity.finish();
        } else
        if(s == null && CrashApplication.isNativebar()) {
            Intent intent1 = new Intent(activity, SplashActivity.class);
            if(IndexActivity.getTelNum(activity) != null && IndexActivity.getPassword(activity) != null) {
                intent1.putExtra("telnum", IndexActivity.getTelNum(activity));
                intent1.putExtra("password", IndexActivity.getPassword(activity));
            }
            intent1.putExtra("type", IndexActivity.getType(activity));
            activity.startActivity(intent1);
            activity.finish();
        } else
        if(s != null && AppInfoUtil.compareVersionCodes(AppInfoUtil.getMetaData(activity.getApplicationContext(), "VERSION"), s) > 0 && CrashApplication.isNativebar()) {
            Intent intent = new Intent(activity, SplashActivity.class);
            if(IndexActivity.getTelNum(activity) != null && IndexActivity.getPassword(activity) != null) {
                intent.putExtra("telnum", IndexActivity.getTelNum(activity));
                intent.putExtra("password", IndexActivity.getPassword(activity));
            }
            intent.putExtra("type", IndexActivity.getType(activity));
            activity.startActivity(intent);
            activity.finish();
        } else {
            Intent intent3 = new Intent();
            intent3.setClass(activity.getApplicationContext(), LoginActivity_New.class);
            if(IndexActivity.getTelNum(activity) != null && IndexActivity.getPassword(activity) != null) {
                intent3.putExtra("telnum", IndexActivity.getTelNum(activity));
                intent3.putExtra("password", IndexActivity.getPassword(activity));
            }
            intent3.putExtra("type", IndexActivity.getType(activity));
            activity.startActivity(intent3);
            activity.finish();
        }
    }
}
