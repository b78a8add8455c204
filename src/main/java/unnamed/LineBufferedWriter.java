package unnamed;

import java.io.Writer;

/**
 * Splits written text into lines at '\n' and drops each finished line. Nothing is ever output.
 */
public final class LineBufferedWriter extends Writer {

	/**
	 * The tag given at construction.
	 */
	private final String tag;

	/**
	 * Holds the characters of the current, unfinished line.
	 */
	private StringBuilder buffer = new StringBuilder(128);

	/**
	 * Creates a new writer with the given tag.
	 * 
	 * @param tag
	 *            The tag string.
	 */
	public LineBufferedWriter(String tag) {
		this.tag = tag;
	}

	/**
	 * Closes the writer, discarding any buffered line.
	 */
	@Override
	public void close() {
		flushLine();
	}

	/**
	 * Flushes the writer, discarding any buffered line.
	 */
	@Override
	public void flush() {
		flushLine();
	}

	@Override
	public void write(char[] buf, int offset, int count) {
		for (int i = 0; i < count; ++i) {
			char c = buf[offset + i];
			// Only '\n' ends a line; '\r' stays in the buffer.
			if (c == '\n') {
				flushLine();
			} else {
				buffer.append(c);
			}
		}
	}

	// Ends the current line; its text is not written anywhere.
	private void flushLine() {
		// Empty lines, as in "\n\n", do nothing.
		if (buffer.length() > 0) {
			buffer.toString();
			buffer.delete(0, buffer.length());
		}
	}

}
