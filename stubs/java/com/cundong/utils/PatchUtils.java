// Stand-in for the bsdiff patch library com.cundong.utils.PatchUtils: its native patch() lives in
// stubs/native/apkpatch.c (libapkpatch, which LoginActivity_New loads) and applies a real
// BSDIFF40 patch.
package com.cundong.utils;

public class PatchUtils {
	/** Writes newPath from oldPath and the bsdiff patch at patchPath; 0 on success. */
	public static native int patch(String oldPath, String newPath, String patchPath);
}
