package unnamed;

import android.app.Notification;

/**
 * Provides the notification builder.
 */
interface NotificationBuilderProvider {
    /**
     * Implementations return the builder they hold; callers build one notification from it.
     */
    Notification.Builder getBuilder();
}
