package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompatExtras;
import android.util.SparseArray;
import android.widget.RemoteViews;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * NotificationHelper's builder for API 16 to 18, and what its tiers share: the big styles, the
 * built notification's extras and the actions' extras by index. The platform builder of these
 * levels keeps no extras, local-only flag, group or sort key, so they go into extras under the
 * support library's keys, and NotificationHelper merges them after build.
 */
final class Api16Support {
    static class Api16Builder implements NotificationBuilderProvider {
        final Notification.Builder builder;
        final Bundle extras = new Bundle();
        /** The extras of each added action, in order (null where it has none). */
        final List<Bundle> actionList = new ArrayList<Bundle>();

        Api16Builder(Context context, Notification n, CharSequence title, CharSequence text, CharSequence info, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean indeterminate, boolean useChronometer, int priority, CharSequence subText, boolean localOnly, Bundle extras, String group, boolean groupSummary, String sortKey) {
            // Flag bits as NotificationHelper keeps them: 2 ongoing, 8 only alert once, 16
            // auto-cancel, 128 high priority for the full-screen intent.
            builder = new Notification.Builder(context).setWhen(n.when).setSmallIcon(n.icon, n.iconLevel).setContent(n.contentView).setTicker(n.tickerText, tickerView).setSound(n.sound, n.audioStreamType).setVibrate(n.vibrate).setLights(n.ledARGB, n.ledOnMS, n.ledOffMS).setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(n.defaults).setContentTitle(title).setContentText(text).setSubText(subText).setContentInfo(info).setContentIntent(contentIntent).setDeleteIntent(n.deleteIntent).setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon(largeIcon).setNumber(number).setUsesChronometer(useChronometer).setPriority(priority).setProgress(progressMax, progress, indeterminate);
            if (extras != null) {
                this.extras.putAll(extras);
            }
            if (localOnly) {
                this.extras.putBoolean(NotificationCompatExtras.EXTRA_LOCAL_ONLY, true);
            }
            if (group != null) {
                this.extras.putString(NotificationCompatExtras.EXTRA_GROUP_KEY, group);
                this.extras.putBoolean(NotificationCompatExtras.EXTRA_GROUP_SUMMARY, groupSummary);
            }
            if (sortKey != null) {
                this.extras.putString(NotificationCompatExtras.EXTRA_SORT_KEY, sortKey);
            }
        }

        @Override
        public final Notification.Builder getBuilder() {
            return builder;
        }

        /** Adds the action's button; its extras are kept by index for getActionExtras. */
        void addAction(NotificationActionSupport.NotificationActionBase action) {
            builder.addAction(action.getIcon(), action.getTitle(), action.getActionIntent());
            actionList.add(action.getExtras());
        }
    }

    static void setBigTextStyle(NotificationBuilderProvider b, CharSequence title, boolean summarySet, CharSequence summary, CharSequence bigText) {
        Notification.BigTextStyle style = new Notification.BigTextStyle(b.getBuilder()).setBigContentTitle(title).bigText(bigText);
        if (summarySet) {
            style.setSummaryText(summary);
        }
    }

    static void setInboxStyle(NotificationBuilderProvider b, CharSequence title, boolean summarySet, CharSequence summary, ArrayList<CharSequence> lines) {
        Notification.InboxStyle style = new Notification.InboxStyle(b.getBuilder()).setBigContentTitle(title);
        if (summarySet) {
            style.setSummaryText(summary);
        }
        for (CharSequence line : lines) {
            style.addLine(line);
        }
    }

    /** The big large icon replaces the large icon only when it was set. */
    static void setBigPictureStyle(NotificationBuilderProvider b, CharSequence title, boolean summarySet, CharSequence summary, Bitmap bigPicture, Bitmap bigLargeIcon, boolean bigLargeIconSet) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(b.getBuilder()).setBigContentTitle(title).bigPicture(bigPicture);
        if (bigLargeIconSet) {
            style.bigLargeIcon(bigLargeIcon);
        }
        if (summarySet) {
            style.setSummaryText(summary);
        }
    }

    static Bundle getExtras(Notification notification) {
        try {
            Field field = Notification.class.getDeclaredField("extras");
            field.setAccessible(true);
            Bundle extras = (Bundle) field.get(notification);
            if (extras == null) {
                extras = new Bundle();
                field.set(notification, extras);
            }
            return extras;
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /** The actions' extras keyed by action index; null when no action has extras. */
    static SparseArray<Bundle> getActionExtras(List<Bundle> actionExtras) {
        SparseArray<Bundle> byIndex = null;
        for (int i = 0; i < actionExtras.size(); i++) {
            if (actionExtras.get(i) != null) {
                if (byIndex == null) {
                    byIndex = new SparseArray<Bundle>();
                }
                byIndex.put(i, actionExtras.get(i));
            }
        }
        return byIndex;
    }
}
