package unnamed;

import android.os.Bundle;

/**
 * The remote inputs that a notification action carries (NotificationHelper.Action and
 * NotificationActionSupport hand them on; RemoteInput holds one). Api20Support turns each into
 * the platform's RemoteInput.
 */
final class RemoteInputCompatBase {
    public static abstract class Input {
        /** What makes items (RemoteInput.CREATOR). */
        public interface Factory {
        }

        /** The key the typed answer is stored under. */
        public abstract String getResultKey();

        /** The label the user sees. */
        public abstract CharSequence getLabel();

        public abstract CharSequence[] getChoices();

        /** Whether free text is allowed besides the choices. */
        public abstract boolean getAllowFreeFormInput();

        public abstract Bundle getExtras();
    }
}
