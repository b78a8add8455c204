/*
 * Click handler that opens the service agreement page by starting DisplayWebActivity with a URL
 * built from the application's base URL plus a fixed relative path, along with a title extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.DisplayWebActivity;
import com.android.orderlier0.ui.HelpActivity;

public final class ProtocolClickListener
    implements android.view.View.OnClickListener {
    final HelpActivity activity;

    public ProtocolClickListener(HelpActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, DisplayWebActivity.class);
        // The relative path is appended directly, so the base URL needs its own trailing slash.
        intent.putExtra("url", CrashApplication.getUrl() + "login_new_code/regis/experience_protocol.html");
        intent.putExtra("title", "\u670D\u52A1\u534F\u8BAE");
        activity.startActivity(intent);
    }
}
