package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes an html page to a file in UTF-8, replacing what the file held.
 */
public final class HtmlWriter {
	public static void write(String path, String html) throws IOException {
		Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
		try {
			writer.write(html);
		} finally {
			writer.close();
		}
	}
}
