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
    /**
     * Wraps a platform Notification.Builder that is filled from an existing Notification plus
     * explicit fields, and lets actions be added to it.
     */
    public static final class NotificationBuilderWrapper
        implements NotificationBuilderProvider, ActionAdder
    {

        /**
         * Actions go onto the same builder that newBuilder returns, so they must be added before
         * build is called.
         */
        public final void applyExtender(NotificationActionSupport.NotificationActionBase notificationactionbase)
        {
            Api20Support.addAction(builder, notificationactionbase);
        }

        /**
         * Returns the shared builder, not a copy.
         */
        public final android.app.Notification.Builder newBuilder()
        {
            return builder;
        }

        android.app.Notification.Builder builder;

        public NotificationBuilderWrapper(Context context, Notification notification, CharSequence charsequence, CharSequence charsequence1, CharSequence charsequence2, RemoteViews remoteviews, int i, PendingIntent pendingintent, PendingIntent pendingintent1, Bitmap bitmap, int j, int k, 
                boolean flag, boolean flag1, boolean flag2, int l, CharSequence charsequence3, boolean flag3, String s, ArrayList<String> arraylist, 
                Bundle bundle, int i1, int j1, Notification notification1, String s1, boolean flag4, 
                String s2)
        {
        	// Notification flag bits: 2 ongoing, 8 only-alert-once, 0x10 auto-cancel, 0x80 high
        	// priority for the full-screen intent. setCategory, setColor, setVisibility and
        	// setPublicVersion need API 21.
        	builder = 
        			(new android.app.Notification.Builder(context)).setWhen(notification.when).setShowWhen(flag1).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, remoteviews).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(charsequence).setContentText(charsequence1).setSubText(charsequence3).setContentInfo(charsequence2).setContentIntent(pendingintent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(pendingintent1, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon(bitmap).setNumber(i).setUsesChronometer(flag2).setPriority(l).setProgress(j, k, flag).setLocalOnly(flag3).setExtras(bundle).setGroup(s1).setGroupSummary(flag4).setSortKey(s2).setCategory(s).setColor(i1).setVisibility(j1).setPublicVersion(notification1);
			// People are added in list order. A null list throws NullPointerException here.
			Iterator iterator = arraylist.iterator();
			String s4;
			for(Iterator iterator1 = iterator; iterator1.hasNext();builder.addPerson(s4))
			{
                s4 = (String)iterator1.next();
			}

        }
    }

}
