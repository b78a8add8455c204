// Stand-in for the Yixin SDK's BitmapUtil: a bitmap as PNG bytes.
package im.yixin.sdk.util;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	public static byte[] bmpToByteArray(Bitmap bmp, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) bmp.recycle();
		return out.toByteArray();
	}
}
