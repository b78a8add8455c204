/*
 * Builds platform Notification objects from one set of builder fields, picking a construction
 * strategy once per process from the device's SDK level. Callers fill a Builder through its
 * setters, then call build, which hands the Builder to that static strategy. Some setters write
 * into the Builder's fields and others write straight into a wrapped Notification. Strategies from
 * SDK 16 up copy the fields into a version-specific wrapper, add the actions, apply the style and
 * build. Older strategies use the framework Notification.Builder or change the wrapped
 * Notification directly.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.RemoteViews;

import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class NotificationHelper {
    /**
     * Each implementation turns a filled Builder into a Notification. One implementation is chosen
     * in the static block and receives every Builder passed to build.
     */
    interface NotificationImpl {
        Notification build(Builder builder);
    }

    /**
     * Holds the state for one notification. The wrapped Notification and the fields together are
     * the input the strategy reads at build time.
     */
    public static final class Builder {
        CharSequence contentTitle;
        CharSequence contentText;
        CharSequence contentInfo;
        CharSequence subText;
        /**
         * Created in the constructor and read by every strategy. BaseImpl and Api9Impl change this
         * same object and return it.
         */
        Notification notification;
        PendingIntent contentIntent;
        PendingIntent fullScreenIntent;
        Bitmap largeIcon;
        int number;
        RemoteViews contentView;
        Style style;
        public ArrayList<String> people;
        int progressMax;
        int progress;
        boolean progressIndeterminate;
        String group;
        boolean groupSummary;
        String sortKey;
        /**
         * Empty by default. Each strategy from Api16Impl up adds the actions in list order.
         */
        ArrayList<Action> actions = new ArrayList<Action>();
        /**
         * Only Api19Impl and the newer strategies pass showWhen and people on.
         */
        boolean showWhen = true;
        boolean useChronometer;
        int priority;
        boolean localOnly = false;
        /**
         * category, color, visibility and fallbackNotification reach only the Api21Impl wrapper,
         * and the other strategies do not read them.
         */
        String category;
        Bundle extras;
        Notification fallbackNotification;
        int color = 0;
        int visibility = 0;
        Context context;
        /**
         * Stamps the notification with the current time, sets audioStreamType to -1 and priority
         * to 0, and starts an empty people list. setWhen replaces the time.
         */
        public Builder(Context context) {
            this.context = context;
            notification = new Notification();
            notification.when = System.currentTimeMillis();
            notification.audioStreamType = -1;
            priority = 0;
            people = new ArrayList<String>();
        }

        public final Builder setWhen(long when) {
            notification.when = when;
            return this;
        }

        public final Builder setDefaultIcon() {
            notification.icon = R.drawable.qicon;
            return this;
        }

        public final Builder setContentTitle(CharSequence title) {
            // Titles longer than 5120 characters are cut to their first 5120, so a 6000-character
            // title keeps characters 0 to 5119. Null and shorter titles are kept as given.
            contentTitle = null == title || title.length() <= 5120 ? title : title.subSequence(0, 5120);
            return this;
        }

        public final Builder setContent(RemoteViews views) {
            // This writes only notification.contentView. The Builder's own contentView field stays
            // as it was, and that field is what Api11Impl and Api14Impl pass as the ticker view.
            notification.contentView = views;
            return this;
        }

        public final Builder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public final Builder setVibrate(long[] pattern) {
            notification.vibrate = pattern;
            return this;
        }

        /**
         * Only the ongoing bit is cleared. The other flags stay as they are.
         */
        public final Builder clearOngoing() {
            setFlag(Notification.FLAG_ONGOING_EVENT, false);
            return this;
        }

        public final Builder setAutoCancel() {
            setFlag(Notification.FLAG_AUTO_CANCEL, true);
            return this;
        }

        public final Builder setDefaultVibrate() {
            // Assigning replaces all defaults with vibrate alone, so sound or light defaults set
            // earlier are dropped.
            notification.defaults = Notification.DEFAULT_VIBRATE;
            return this;
        }

        /**
         * Sets or clears the bits of mask in notification.flags. mask ^ 0xffffffff flips every
         * bit, the same as ~mask, so with mask 0x2 the AND keeps every bit except 0x2.
         */
        private void setFlag(int mask, boolean value) {
            if (value) {
                notification.flags |= mask;
            } else {
                notification.flags &= mask ^ 0xffffffff;
            }
        }

        /**
         * Sets priority back to 0 and leaves number unchanged. With priority 0, BaseImpl and
         * Api9Impl do not add FLAG_HIGH_PRIORITY.
         */
        public final Builder resetNumber() {
            priority = 0;
            return this;
        }

        public final Notification build() {
            // Reading impl triggers initialization of NotificationHelper, so the static block has
            // chosen a strategy before the first build runs.
            return impl.build(this);
        }
    }

    /**
     * Holds the fields every strategy passes to the Api16Support style calls, together with each
     * subclass's own data. summaryTextSet starts false.
     */
    public static abstract class Style {
        CharSequence contentTitle;
        CharSequence contentText;
        boolean summaryTextSet = false;
    }

	public static final class BigPictureStyle extends Style {
		Bitmap bigPicture;
		Bitmap bigLargeIcon;
		boolean bigLargeIconSet;
	}

	public static final class BigTextStyle extends Style {
		CharSequence bigText;
	}

	public static final class InboxStyle extends Style {
		ArrayList<CharSequence> lines = new ArrayList<CharSequence>();
	}

	static final class Api21Impl extends Api20Impl {
        @Override
        public final Notification build(Builder b) {
            NotificationBuilders.NotificationBuilderWrapper builder = new NotificationBuilders.NotificationBuilderWrapper(b.context, b.notification, b.contentTitle, b.contentText, b.contentInfo, b.contentView, b.number, b.contentIntent, b.fullScreenIntent, b.largeIcon, b.progressMax, b.progress, b.progressIndeterminate, b.showWhen, b.useChronometer, b.priority, b.subText, b.localOnly, b.category, b.people, b.extras, b.color, b.visibility, b.fallbackNotification, b.group, b.groupSummary, b.sortKey);
            Iterator<Action> it = b.actions.iterator();
            while (it.hasNext()) {
                builder.addAction(it.next());
            }
            // At most one style is applied. The chain checks BigTextStyle, then InboxStyle, then
            // BigPictureStyle, and any other Style subclass is skipped.
            Style style = b.style;
            if (style != null) {
				if (style instanceof BigTextStyle) {
					BigTextStyle bigTextStyle = (BigTextStyle) style;
					Api16Support
							.setBigTextStyle(builder, bigTextStyle.contentTitle,
									bigTextStyle.summaryTextSet,
									bigTextStyle.contentText,
									bigTextStyle.bigText);
				} else if (style instanceof InboxStyle) {
					InboxStyle inboxStyle = (InboxStyle) style;
					Api16Support.setInboxStyle(builder, inboxStyle.contentTitle,
							inboxStyle.summaryTextSet, inboxStyle.contentText,
							inboxStyle.lines);
				} else if (style instanceof BigPictureStyle) {
					BigPictureStyle bigPictureStyle = (BigPictureStyle) style;
					Api16Support.setBigPictureStyle(builder,
							bigPictureStyle.contentTitle,
							bigPictureStyle.summaryTextSet,
							bigPictureStyle.contentText,
							bigPictureStyle.bigPicture,
							bigPictureStyle.bigLargeIcon,
							bigPictureStyle.bigLargeIconSet);
				}
            }
            return builder.builder.build();
        }
    }

	static class Api20Impl extends Api19Impl {
        @Override
        public Notification build(Builder b) {
            // Used on SDK 20. This wrapper takes the same fields as Api19Impl's, without category,
            // color, visibility or fallbackNotification.
            Api20Support.Api20Builder builder = new Api20Support.Api20Builder(b.context, b.notification, b.contentTitle, b.contentText, b.contentInfo, b.contentView, b.number, b.contentIntent, b.fullScreenIntent, b.largeIcon, b.progressMax, b.progress, b.progressIndeterminate, b.showWhen, b.useChronometer, b.priority, b.subText, b.localOnly, b.people, b.extras, b.group, b.groupSummary, b.sortKey);
            Iterator<Action> it = b.actions.iterator();
            while (it.hasNext()) {
                builder.addAction(it.next());
            }
            Style style = b.style;
            if (style != null) {
				if (style instanceof BigTextStyle) {
					BigTextStyle bigTextStyle = (BigTextStyle) style;
					Api16Support
							.setBigTextStyle(builder, bigTextStyle.contentTitle,
									bigTextStyle.summaryTextSet,
									bigTextStyle.contentText,
									bigTextStyle.bigText);
				} else if (style instanceof InboxStyle) {
					InboxStyle inboxStyle = (InboxStyle) style;
					Api16Support.setInboxStyle(builder, inboxStyle.contentTitle,
							inboxStyle.summaryTextSet, inboxStyle.contentText,
							inboxStyle.lines);
				} else if (style instanceof BigPictureStyle) {
					BigPictureStyle bigPictureStyle = (BigPictureStyle) style;
					Api16Support.setBigPictureStyle(builder,
							bigPictureStyle.contentTitle,
							bigPictureStyle.summaryTextSet,
							bigPictureStyle.contentText,
							bigPictureStyle.bigPicture,
							bigPictureStyle.bigLargeIcon,
							bigPictureStyle.bigLargeIconSet);
				}
            }
            // Extras are set on the platform builder before build, so they are part of the built
            // notification.
            builder.builder.setExtras(builder.extras);
            return builder.builder.build();
        }
    }

	static class Api19Impl extends Api16Impl {
        @Override
        public Notification build(Builder b) {
            // Used on SDK 19. After the actions and style, per-action extras are gathered and
            // stored under android.support.actionExtras before the bundle goes to the platform
            // builder.
            Api19Support.Api19Builder builder = new Api19Support.Api19Builder(b.context, b.notification, b.contentTitle, b.contentText, b.contentInfo, b.contentView, b.number, b.contentIntent, b.fullScreenIntent, b.largeIcon, b.progressMax, b.progress, b.progressIndeterminate, b.showWhen, b.useChronometer, b.priority, b.subText, b.localOnly, b.people, b.extras, b.group, b.groupSummary, b.sortKey);
            Iterator<Action> it = b.actions.iterator();
            while (it.hasNext()) {
                builder.addAction(it.next());
            }
            Style style = b.style;
            if (style != null) {
				if (style instanceof BigTextStyle) {
					BigTextStyle bigTextStyle = (BigTextStyle) style;
					Api16Support
							.setBigTextStyle(builder, bigTextStyle.contentTitle,
									bigTextStyle.summaryTextSet,
									bigTextStyle.contentText,
									bigTextStyle.bigText);
				} else if (style instanceof InboxStyle) {
					InboxStyle inboxStyle = (InboxStyle) style;
					Api16Support.setInboxStyle(builder, inboxStyle.contentTitle,
							inboxStyle.summaryTextSet, inboxStyle.contentText,
							inboxStyle.lines);
				} else if (style instanceof BigPictureStyle) {
					BigPictureStyle bigPictureStyle = (BigPictureStyle) style;
					Api16Support.setBigPictureStyle(builder,
							bigPictureStyle.contentTitle,
							bigPictureStyle.summaryTextSet,
							bigPictureStyle.contentText,
							bigPictureStyle.bigPicture,
							bigPictureStyle.bigLargeIcon,
							bigPictureStyle.bigLargeIconSet);
				}
            }
            SparseArray<Bundle> actionExtrasMap = Api16Support.getActionExtras(builder.actionList);
            // getActionExtras may return null, and then no key is added.
            if (actionExtrasMap != null) {
                builder.extras.putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
            }
            builder.builder.setExtras(builder.extras);
            return builder.builder.build();
        }
    }

	static class Api16Impl extends BaseImpl {
        @Override
        public Notification build(Builder b) {
            // Used on SDK 16 to 18. The wrapper's extras are merged into the built notification
            // afterwards, since the platform builder on these levels has no setExtras.
            Api16Support.Api16Builder builder = new Api16Support.Api16Builder(b.context, b.notification, b.contentTitle, b.contentText, b.contentInfo, b.contentView, b.number, b.contentIntent, b.fullScreenIntent, b.largeIcon, b.progressMax, b.progress, b.progressIndeterminate, b.useChronometer, b.priority, b.subText, b.localOnly, b.extras, b.group, b.groupSummary, b.sortKey);
            Iterator<Action> it = b.actions.iterator();
            while (it.hasNext()) {
                builder.addAction(it.next());
            }
            Style style = b.style;
            if (style != null) {
				if (style instanceof BigTextStyle) {
					BigTextStyle bigTextStyle = (BigTextStyle) style;
					Api16Support
							.setBigTextStyle(builder, bigTextStyle.contentTitle,
									bigTextStyle.summaryTextSet,
									bigTextStyle.contentText,
									bigTextStyle.bigText);
				} else if (style instanceof InboxStyle) {
					InboxStyle inboxStyle = (InboxStyle) style;
					Api16Support.setInboxStyle(builder, inboxStyle.contentTitle,
							inboxStyle.summaryTextSet, inboxStyle.contentText,
							inboxStyle.lines);
				} else if (style instanceof BigPictureStyle) {
					BigPictureStyle bigPictureStyle = (BigPictureStyle) style;
					Api16Support.setBigPictureStyle(builder,
							bigPictureStyle.contentTitle,
							bigPictureStyle.summaryTextSet,
							bigPictureStyle.contentText,
							bigPictureStyle.bigPicture,
							bigPictureStyle.bigLargeIcon,
							bigPictureStyle.bigLargeIconSet);
				}
            }
            Notification notification = builder.builder.build();
            Bundle extras = Api16Support.getExtras(notification);
            // Keys already in the built notification win. With builder extras {a:1, b:2} and
            // notification extras {a:9}, mergeBundle ends as {b:2} and the result is {a:9, b:2}.
            Bundle mergeBundle = new Bundle(builder.extras);
            for (String key : builder.extras.keySet()) {
                if (extras.containsKey(key)) {
                    mergeBundle.remove(key);
                }
            }
            extras.putAll(mergeBundle);
            SparseArray<Bundle> actionExtrasMap = Api16Support.getActionExtras(builder.actionList);
            if (actionExtrasMap != null) {
                // Action extras go onto the built notification's extras after the merge, under the
                // same key Api19Impl uses.
                Api16Support.getExtras(notification).putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
            }
            return notification;
        }
    }

    /**
     * Used on SDK 14 and 15. Flags are turned back into booleans by masking, so flags that contain
     * FLAG_AUTO_CANCEL give setAutoCancel(true). Actions, style and extras are not read.
     */
    static final class Api14Impl extends BaseImpl {
        @Override
        public final Notification build(Builder b) {
            Context context = b.context;
            Notification n = b.notification;
            CharSequence title = b.contentTitle;
            CharSequence text = b.contentText;
            CharSequence info = b.contentInfo;
            RemoteViews tickerView = b.contentView;
            int number = b.number;
            PendingIntent contentIntent = b.contentIntent;
            PendingIntent fullScreenIntent = b.fullScreenIntent;
            Bitmap largeIcon = b.largeIcon;
            int progressMax = b.progressMax;
            int progress = b.progress;
            boolean indeterminate = b.progressIndeterminate;
            boolean ongoing = (n.flags & Notification.FLAG_ONGOING_EVENT) != 0;
            boolean onlyAlertOnce = (n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0;
            boolean autoCancel = (n.flags & Notification.FLAG_AUTO_CANCEL) != 0;
            boolean highPriority = (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0;
            Notification.Builder builder = new Notification.Builder(context).setWhen(n.when).setSmallIcon(n.icon, n.iconLevel).setContent(n.contentView).setTicker(n.tickerText, tickerView).setSound(n.sound, n.audioStreamType).setVibrate(n.vibrate).setLights(n.ledARGB, n.ledOnMS, n.ledOffMS).setOngoing(ongoing).setOnlyAlertOnce(onlyAlertOnce).setAutoCancel(autoCancel).setDefaults(n.defaults).setContentTitle(title).setContentText(text).setContentInfo(info);
            builder.setContentIntent(contentIntent);
            // FLAG_HIGH_PRIORITY does not set a priority here. It becomes the second argument of
            // setFullScreenIntent.
            builder = builder.setDeleteIntent(n.deleteIntent).setFullScreenIntent(fullScreenIntent, highPriority).setLargeIcon(largeIcon).setNumber(number);
            // Progress is the only thing this strategy adds over Api11Impl.
            builder.setProgress(progressMax, progress, indeterminate);
            return builder.getNotification();
        }
    }

    /**
     * Used on SDK 11 to 13. It uses the same mapping as Api14Impl, without progress.
     */
    static final class Api11Impl extends BaseImpl {
        @Override
        public final Notification build(Builder b) {
            Context context = b.context;
            Notification n = b.notification;
            CharSequence title = b.contentTitle;
            CharSequence text = b.contentText;
            CharSequence info = b.contentInfo;
            RemoteViews tickerView = b.contentView;
            int number = b.number;
            PendingIntent contentIntent = b.contentIntent;
            PendingIntent fullScreenIntent = b.fullScreenIntent;
            Bitmap largeIcon = b.largeIcon;
            boolean ongoing = (n.flags & Notification.FLAG_ONGOING_EVENT) != 0;
            boolean onlyAlertOnce = (n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0;
            boolean autoCancel = (n.flags & Notification.FLAG_AUTO_CANCEL) != 0;
            boolean highPriority = (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0;
            Notification.Builder builder = new Notification.Builder(context).setWhen(n.when).setSmallIcon(n.icon, n.iconLevel).setContent(n.contentView).setTicker(n.tickerText, tickerView).setSound(n.sound, n.audioStreamType).setVibrate(n.vibrate).setLights(n.ledARGB, n.ledOnMS, n.ledOffMS).setOngoing(ongoing).setOnlyAlertOnce(onlyAlertOnce).setAutoCancel(autoCancel).setDefaults(n.defaults).setContentTitle(title).setContentText(text).setContentInfo(info);
            builder.setContentIntent(contentIntent);
            builder = builder.setDeleteIntent(n.deleteIntent).setFullScreenIntent(fullScreenIntent, highPriority).setLargeIcon(largeIcon).setNumber(number);
            return builder.getNotification();
        }
    }

    /**
     * Used on SDK 9 and 10. It fills the latest-event info on the wrapped Notification and copies
     * the full-screen intent. When priority is above 0, it also adds the high-priority flag.
     */
    final static class Api9Impl extends BaseImpl {
        @Override
        public final Notification build(Builder builder) {
            Notification n = builder.notification;
            n.setLatestEventInfo(builder.context, builder.contentTitle, builder.contentText, builder.contentIntent);
            Context context = builder.context;
            CharSequence title = builder.contentTitle;
            CharSequence text = builder.contentText;
            PendingIntent contentIntent = builder.contentIntent;
            PendingIntent fullScreenIntent = builder.fullScreenIntent;
            n.setLatestEventInfo(context, title, text, contentIntent);
            n.fullScreenIntent = fullScreenIntent;
            if (builder.priority > 0) {
                n.flags |= Notification.FLAG_HIGH_PRIORITY;
            }
            return n;
        }
    }

	/**
	 * Fallback below SDK 9, and the parent of the SDK 9 to 18 strategies, all of which override
	 * build. It changes and returns the Builder's own Notification, so a second build returns the
	 * same object.
	 */
	static class BaseImpl implements NotificationImpl {
		@Override
		public Notification build(Builder builder) {
			Notification n = builder.notification;
			n.setLatestEventInfo(builder.context, builder.contentTitle,
					builder.contentText, builder.contentIntent);
			// Only a positive priority sets the flag. Zero, the default, and negative values leave
			// flags unchanged.
			if (builder.priority > 0) {
				n.flags |= Notification.FLAG_HIGH_PRIORITY;
			}
			return n;
		}
	}

    /**
     * Exposes the public fields through the ActionBase getters. getRemoteInputs returns the remote
     * inputs, which may be null.
     */
    public static final class Action extends NotificationActionSupport.NotificationActionBase {
        /**
         * icon, title and actionIntent are public and assigned directly. The getters below return
         * them as they are.
         */
        public int icon;
        public CharSequence title;
        public PendingIntent actionIntent;
        /**
         * Nothing in this class assigns extras or remoteInputs.
         */
        private Bundle extras;
        private RemoteInput[] remoteInputs;
        public static final Factory FACTORY = new ActionFactory();

        @Override
        protected final int getIcon() {
            return this.icon;
        }

        @Override
        protected final CharSequence getTitle() {
            return this.title;
        }

        @Override
        protected final PendingIntent getActionIntent() {
            return this.actionIntent;
        }

        @Override
        public final RemoteInputCompatBase.Input[] getRemoteInputs() {
            return this.remoteInputs;
        }

        @Override
        public final Bundle getExtras() {
            return this.extras;
        }
    }

    static {
        // The checks run from newest to oldest, so the first match is the highest strategy the
        // device supports. For example, SDK 19 fails the 21 and 20 tests and gets Api19Impl.
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            impl = new Api21Impl();
        } else if (VERSION.SDK_INT >= VERSION_CODES.KITKAT_WATCH) {
            impl = new Api20Impl();
        } else if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            impl = new Api19Impl();
        } else if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
            impl = new Api16Impl();
        } else if (VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH) {
            impl = new Api14Impl();
        } else if (VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB) {
            impl = new Api11Impl();
        } else if (VERSION.SDK_INT >= VERSION_CODES.GINGERBREAD) {
            impl = new Api9Impl();
        } else {
            impl = new BaseImpl();
        }
    }

    /**
     * Declared after the static block. The block's assignment still stands because this
     * declaration has no initializer. An initializer such as = null would run after the block and
     * reset the field.
     */
    private static NotificationImpl impl;
}
