package unnamed;

import android.os.Message;

import com.android.orderlier.util.CrashApplication;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class HostResolveThread extends Thread {
	final CrashApplication app;
	private final String host;

	public HostResolveThread(final CrashApplication parent, final String h) {
		app = parent;
		host = h;
	}

	@Override
	public final void run() {
		String ip = "";

		try {
			InetAddress address = InetAddress.getByName(host);
			ip = address.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		Message msg = app.handler.obtainMessage();
		msg.obj = ip;
		msg.arg1 = 0;
		app.handler.sendMessage(msg);
	}

}
