package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** What the microblog tests share: the emoji the main shell loads at its start, a photo on the phone. */
public final class WeiboTestSupport {
	private WeiboTestSupport() {
	}

	/** The app's emoji, as WelcomeActivity's CacheCheckRunnable loads them once. */
	public static void loadEmojis() {
		if (EmojiManager.getInstance().emojis.isEmpty()) {
			EmojiManager.getInstance().loadEmojis(EmojiLoader.readEmojiLines(RuntimeEnvironment.getApplication()),
					RuntimeEnvironment.getApplication());
		}
	}

	/** A small picture in the phone's storage, as the album or the camera leaves one. */
	public static File photo(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
