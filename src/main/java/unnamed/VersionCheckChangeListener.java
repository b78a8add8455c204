/*
 * Checkbox listener for the updatecount preferences: checking stores the activity's current
 * version code under newversioncode, and unchecking clears every key in that file. Both use
 * commit, which writes synchronously, so the change is saved when the callback returns.
 */
package unnamed;

import android.app.Activity;
import android.widget.CompoundButton;

import com.android.orderlier0.ui.LoginActivity_New;

public final class VersionCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked)
            activity.getSharedPreferences("updatecount", Activity.MODE_PRIVATE).edit().putString("newversioncode", LoginActivity_New.getVersionCode(activity)).commit();
        else
            activity.getSharedPreferences("updatecount", Activity.MODE_PRIVATE).edit().clear().commit();
    }

    public VersionCheckChangeListener(LoginActivity_New loginactivity_new) {
        activity = loginactivity_new;
    }

    final LoginActivity_New activity;
}
