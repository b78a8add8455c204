package com.zijunlin.Zxing.Demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application.class)
public class CaptureActivityTest {
	private Activity scan(File image) {
		Intent intent = new Intent().putExtra("path", image.getPath());
		return Robolectric.buildActivity(CaptureActivity.class, intent).create().get();
	}

	@Test
	public void returnsTheTextOfTheCodeImage() throws Exception {
		BitMatrix code = new QRCodeWriter().encode("会议签到:42", BarcodeFormat.QR_CODE, 200, 200,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 200; y++) img.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
		File png = File.createTempFile("code", ".png");
		ImageIO.write(img, "png", png);
		Activity activity = scan(png);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("会议签到:42", shadowOf(activity).getResultIntent().getStringExtra("str"));

		ImageIO.write(new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB), "png", png);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(scan(png)).getResultCode());
	}
}
