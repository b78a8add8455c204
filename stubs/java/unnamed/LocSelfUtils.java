package unnamed;

import android.content.Context;

/**
 * Stands for the Baidu location client that LocationHelper uses on its default "baidu" channel;
 * like AmapLocator it reads the phone's own fix. tag (the coordinate system asked for) is not used.
 */
final class LocSelfUtils extends AmapLocator {
    LocSelfUtils(Context context, String tag, String mode) {
        super(context, mode);
    }

    final String getLocInfo2(String option) {
        return getLocInfo();
    }
}
