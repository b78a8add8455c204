package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** The MD5 and Base64 text that a chunked upload sends for a file. */
public class ChunkEncodingTest {

	@Test
	public void chunkOfFileIsBase64AndFileMd5IsHex() throws Exception {
		File file = File.createTempFile("chunk", ".txt");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		out.write("hello".getBytes("UTF-8"));
		out.close();

		FileChunkReader.Chunk chunk = new FileChunkReader(file.getPath()).readToEnd(0);
		assertEquals("aGVsbG8=", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
		assertEquals("5d41402abc4b2a76b9719d911017c592", Md5Util.getFileMd5(file));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
		assertNull(Md5Util.getFileMd5(new File(file.getPath() + ".missing")));
	}
}
