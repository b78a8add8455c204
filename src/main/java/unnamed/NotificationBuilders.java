/*
 * Wraps a platform Notification.Builder filled from an existing Notification and many explicit
 * settings, so callers can add actions and then build. The constructor copies the Notification's
 * own fields, decodes its flag bits, applies the remaining arguments and adds each person.
 * getBuilder hands out that same builder, and addAction adds to it through Api20Support.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Iterator;

final class NotificationBuilders
{
    public static final class NotificationBuilderWrapper
        implements NotificationBuilderProvider, ActionAdder
    {

        /**
         * Actions go onto the same builder that getBuilder returns, so they must be added before
         * build is called.
         */
        public final void addAction(NotificationActionSupport.NotificationActionBase notificationactionbase)
        {
            Api20Support.addAction(builder, notificationactionbase);
        }

        public final android.app.Notification.Builder getBuilder()
        {
            // The live builder is returned, so changes made by the caller and by addAction land on
            // one object.
            return builder;
        }

        android.app.Notification.Builder builder;

        /**
         * Fields such as when, icon, sound, vibrate, lights and deleteIntent come from
         * notification; title, text, intents, progress and grouping come from the parameters.
         */
        public NotificationBuilderWrapper(Context context, Notification notification, CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, 
                boolean progressIndeterminate, boolean showWhen, boolean useChronometer, int priority, CharSequence subText, boolean localOnly, String category, ArrayList<String> people, 
                Bundle extras, int color, int visibility, Notification publicVersion, String groupKey, boolean groupSummary, 
                String sortKey)
        {
        	// Flag bits become booleans: flags holding FLAG_AUTO_CANCEL give setAutoCancel(true),
        	// and FLAG_HIGH_PRIORITY sets the high-priority argument of setFullScreenIntent.
        	builder = 
        			(new android.app.Notification.Builder(context)).setWhen(notification.when).setShowWhen(showWhen).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, tickerView).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setSubText(subText).setContentInfo(contentInfo).setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon(largeIcon).setNumber(number).setUsesChronometer(useChronometer).setPriority(priority).setProgress(progressMax, progress, progressIndeterminate).setLocalOnly(localOnly).setExtras(extras).setGroup(groupKey).setGroupSummary(groupSummary).setSortKey(sortKey).setCategory(category).setColor(color).setVisibility(visibility).setPublicVersion(publicVersion);
			Iterator iterator = people.iterator();
			String person;
			// addPerson runs in the loop's update step after next() has read the entry, so each
			// name in people is added once, in order; people must not be null.
			for(Iterator iterator1 = iterator; iterator1.hasNext();builder.addPerson(person))
			{
                person = (String)iterator1.next();
			}

        }
    }

}
