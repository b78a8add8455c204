package unnamed;

import android.app.Notification;

/**
 * Provides the notification builder.
 */
interface NotificationBuilderProvider {
    /**
     * Implementations supply a fresh builder; callers build one notification from the result.
     */
    Notification.Builder newBuilder();
}
