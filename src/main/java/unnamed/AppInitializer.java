package unnamed;

import android.content.Context;

/**
 * The app's crash handler, installed by CrashApplication: an uncaught exception is reported to the
 * server through ExceptionReporter (kept on the SD card when that fails), then handed on to the
 * handler that was there before, which ends the process.
 */
public final class AppInitializer implements Thread.UncaughtExceptionHandler {
	private static final AppInitializer INSTANCE = new AppInitializer();
	private Context context;
	private Thread.UncaughtExceptionHandler previousHandler;

	public static AppInitializer getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// installed once: a second init must not hand exceptions on to this handler itself
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	public void uncaughtException(Thread thread, final Throwable ex) {
		// The report goes out on its own thread: the crashing one may be the main thread, where
		// network calls are refused.
		Thread report = new Thread() {
			public void run() {
				new ExceptionReporter(context).reportException(ex);
			}
		};
		report.start();
		try {
			report.join(10000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
