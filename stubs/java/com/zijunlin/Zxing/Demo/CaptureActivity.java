// Stand-in for the code-scanning screen com.zijunlin.Zxing.Demo.CaptureActivity. There is no
// camera here: it decodes a code image with zxing core, the image named by the intent (its data
// Uri, or a file path in the extra "path") or else chosen from the gallery, and returns the text
// as a scan does: RESULT_OK with the text in the extra "str". An image without a readable code
// gives a toast and RESULT_CANCELED.
package com.zijunlin.Zxing.Demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {
	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) return; // the gallery's answer is still to come
		Uri image = getIntent().getData();
		String path = getIntent().getStringExtra("path");
		if (image == null && path != null) image = Uri.fromFile(new File(path));
		if (image != null) {
			decode(image);
		} else {
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_IMAGE) return;
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			decode(data.getData());
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	private void decode(Uri image) {
		String text = null;
		try (InputStream in = getContentResolver().openInputStream(image)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap != null) {
				int w = bitmap.getWidth(), h = bitmap.getHeight();
				int[] pixels = new int[w * h];
				bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
				Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
				hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
				hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
				text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
			}
		} catch (IOException | NotFoundException | SecurityException e) {
			text = null;
		}
		if (text == null) {
			Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("str", text));
		}
		finish();
	}
}
