package unnamed;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.TemplateActivity;

/**
 * Sends the upload log request built by TemplateHandler off the UI thread. Nothing waits for its
 * answer, so no message goes back to the handler.
 */
public final class VoiceUploadThread extends Thread {
	final TemplateActivity activity;
	private final String data;
	public VoiceUploadThread(TemplateActivity activity, String data) {
		this.activity = activity;
		this.data = data;
	}
	@Override
	public final void run() {
		new PubCommonServiceImpl().updateData(data);
	}
}
