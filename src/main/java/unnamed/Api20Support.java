package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * NotificationHelper's builder for API 20, where the platform builder takes the local-only flag,
 * group and sort key itself, and actions carry their remote inputs and extras.
 */
final class Api20Support {
    static final class Api20Builder extends Api19Support.Api19Builder {
        Api20Builder(Context context, Notification n, CharSequence title, CharSequence text, CharSequence info, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean indeterminate, boolean showWhen, boolean useChronometer, int priority, CharSequence subText, boolean localOnly, ArrayList<String> people, Bundle extras, String group, boolean groupSummary, String sortKey) {
            super(context, n, title, text, info, tickerView, number, contentIntent, fullScreenIntent, largeIcon, progressMax, progress, indeterminate, showWhen, useChronometer, priority, subText, localOnly, people, extras, group, groupSummary, sortKey);
            builder.setLocalOnly(localOnly).setGroup(group).setGroupSummary(groupSummary).setSortKey(sortKey);
        }

        @Override
        void addAction(NotificationActionSupport.NotificationActionBase action) {
            Api20Support.addAction(builder, action);
        }
    }

    /** Adds the action with its remote inputs (key, label, choices, free text) and extras. */
    static void addAction(Notification.Builder builder, NotificationActionSupport.NotificationActionBase action) {
        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(action.getIcon(), action.getTitle(), action.getActionIntent());
        RemoteInputCompatBase.Input[] inputs = action.getRemoteInputs();
        if (inputs != null) {
            for (RemoteInputCompatBase.Input input : inputs) {
                actionBuilder.addRemoteInput(new RemoteInput.Builder(input.getResultKey()).setLabel(input.getLabel()).setChoices(input.getChoices()).setAllowFreeFormInput(input.getAllowFreeFormInput()).addExtras(input.getExtras()).build());
            }
        }
        if (action.getExtras() != null) {
            actionBuilder.addExtras(action.getExtras());
        }
        builder.addAction(actionBuilder.build());
    }
}
