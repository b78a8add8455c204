package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * Abstract source of a notification action's title, icon, action intent, extras and remote inputs.
 */
final class NotificationActionSupport {
  public static abstract class NotificationActionBase
  {
    /**
     * The type of NotificationHelper.Action.FACTORY. It declares no members.
     */
    public static abstract interface Factory
    {
    }

    protected abstract RemoteInputCompatBase.Input[] getRemoteInputs();

    protected abstract Bundle getExtras();

    protected abstract PendingIntent getActionIntent();

    protected abstract CharSequence getTitle();

    protected abstract int getIcon();
  }
}
