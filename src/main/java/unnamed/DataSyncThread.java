package unnamed;

import com.android.orderlier0.ui.TemplateActivity;

public final class DataSyncThread extends Thread {
	final TemplateActivity activity;

	public DataSyncThread(TemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Only asks for a location update; LocationHelper posts the fix to the handler as what 6.
		TemplateActivity.getLocationClient(activity).start();
	}
}
