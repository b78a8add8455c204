package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends timestamped lines to a named log file, /wqsa/log/&lt;name&gt;.txt on the SD card.
 */
public final class LogWriter {
	private static LogWriter instance;

	public static synchronized LogWriter getInstance() {
		if (instance == null) {
			instance = new LogWriter();
		}
		return instance;
	}

	public synchronized void write(String name, String content) {
		File dir = new File(Environment.getExternalStorageDirectory() + "/wqsa/log");
		dir.mkdirs();
		FileWriter writer = null;
		try {
			writer = new FileWriter(new File(dir, name + ".txt"), true);
			writer.write(DateUtils.getNow() + "\t" + content + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
