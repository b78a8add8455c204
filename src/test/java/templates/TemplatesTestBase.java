package templates;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.android.orderlier.util.CrashApplication;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import unnamed.AppDatabaseHelper;

/** Stub server in-process, the seed user 李销售 (id 2, company 1) logged in, and waiting helpers. */
public abstract class TemplatesTestBase {

	@Before
	public void startServer() throws Exception {
		String url = StubServer.start(0);
		CrashApplication.context = RuntimeEnvironment.getApplication();
		CrashApplication.context.getSharedPreferences("url_basic", 0).edit().putString("url", url).commit();
		new AppDatabaseHelper(CrashApplication.context).saveUserLogin("2", "1", "李销售", "10000000002", "123456", "0", "640",
				"480", "60", "1", "0");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		ProviderInfo media = new ProviderInfo();
		media.authority = MediaStore.AUTHORITY;
		Robolectric.buildContentProvider(MediaScanner.class).create(media);
	}

	/** The media scanner the platform asks for a content address when a camera intent names a file. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
			return out;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	/** Lets background requests finish and their messages run on the main looper until done. */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	protected static void waitForToast(final String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static FragmentActivity host(Fragment fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return activity;
	}

	/** Starts the activity the given one asked for, as the system would. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the child's result back to the activity that started it. */
	protected static void returnTo(Activity from, Activity child) {
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The views of the given type below root, depth first. */
	protected static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	protected static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		for (android.widget.TextView view : all(root, android.widget.TextView.class)) {
			texts.add(view.getText().toString());
		}
		return texts;
	}
}
