package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, so that WelcomeActivity can finish them all at once.
 */
public final class ActivityHelper {
	public static List<Activity> activities = new ArrayList<Activity>();
	private static ActivityHelper instance;

	public static ActivityHelper getInstance() {
		if (instance == null) {
			instance = new ActivityHelper();
		}
		return instance;
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}
}
