/*
 * Writes the given text to the auto_wifi_log log through LogWriter on its own thread, so the write
 * stays off the caller's thread.
 */
package unnamed;

import com.android.orderlier0.ui.AutoTaskReceiver;

public final class WifiLogThread extends Thread {
	final AutoTaskReceiver receiver;
	private final String content;
	
	public WifiLogThread(AutoTaskReceiver receiver, String content) {
		this.receiver = receiver;
		this.content = content;
	}
	
	@Override
	public void run() {
		LogWriter.getInstance().write("auto_wifi_log", content);
	}
}
