package unnamed;

import android.util.Base64;

/**
 * Base64 text of a file chunk, as the upload requests carry it (one line, no breaks).
 */
public final class ByteEncoder {
	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}
}
