package com.cundong.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the tests' one sandbox: the library can be loaded by one class loader only, and the login screen loads it too. */
@RunWith(RobolectricTestRunner.class)
public class PatchUtilsTest {
	@Test
	public void appliesBsdiffPatch() throws Exception {
		System.loadLibrary("apkpatch");
		File dir = Files.createTempDirectory("patch").toFile();
		File old = new File(dir, "old.txt"), out = new File(dir, "new.txt"), patch = new File(dir, "text.patch");
		Files.write(old.toPath(), "The quick brown fox jumps over the lazy dog.\n".getBytes(StandardCharsets.UTF_8));
		try (InputStream in = getClass().getResourceAsStream("text.patch")) {
			Files.copy(in, patch.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		assertEquals(0, PatchUtils.patch(old.getPath(), out.getPath(), patch.getPath()));
		assertEquals("The quick brown cat jumps over the lazy dog!\nAnd a second line.\n",
				new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
		// a file that is no bsdiff patch is refused
		assertEquals(2, PatchUtils.patch(old.getPath(), out.getPath(), old.getPath()));
	}
}
