package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * NotificationHelper's builder for API 19: the API 16 builder, with the when-time shown or hidden
 * and the people kept in extras (the platform builder of this level takes no person).
 */
final class Api19Support {
    static class Api19Builder extends Api16Support.Api16Builder {
        Api19Builder(Context context, Notification n, CharSequence title, CharSequence text, CharSequence info, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean indeterminate, boolean showWhen, boolean useChronometer, int priority, CharSequence subText, boolean localOnly, ArrayList<String> people, Bundle extras, String group, boolean groupSummary, String sortKey) {
            super(context, n, title, text, info, tickerView, number, contentIntent, fullScreenIntent, largeIcon, progressMax, progress, indeterminate, useChronometer, priority, subText, localOnly, extras, group, groupSummary, sortKey);
            builder.setShowWhen(showWhen);
            if (people != null && !people.isEmpty()) {
                this.extras.putStringArray(Notification.EXTRA_PEOPLE, people.toArray(new String[people.size()]));
            }
        }
    }
}
