package com.android.orderlier0.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.orderlier.util.IPConfig;

import java.net.URL;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The start command of the README (mvn -q test -Dtest=StartApp): the stub server at the address
 * libWq gives the app, then the app from the launcher intent. It does the phone's part only: it
 * starts each activity the app asks for and prints each screen's activity and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("stub server at " + StubServer.start(new URL(IPConfig.SERVER_URL).getPort()));
		Application app = RuntimeEnvironment.getApplication();
		// the phone's task list: the task of the app that is starting
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.numActivities = 1;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		try {
			while (intent != null) {
				ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
				if (target == null) {
					System.out.println("== no activity for " + intent);
					break;
				}
				Activity activity = Robolectric.buildActivity(
						Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
				intent = null;
				// the phone's clock and main thread, until the app starts the next screen (10 s at most)
				for (int i = 0; i < 100 && intent == null; i++) {
					Thread.sleep(100);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					intent = shadowOf(app).getNextStartedActivity();
				}
				System.out.println("== " + activity.getClass().getSimpleName());
				print(activity.getWindow().getDecorView());
				for (Dialog dialog : ShadowDialog.getShownDialogs()) {
					if (dialog.isShowing()) {
						print(dialog.getWindow().getDecorView());
					}
				}
				if (ShadowToast.getLatestToast() != null) {
					System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
				}
			}
		} finally {
			StubServer.stop();
		}
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) {
				System.out.println("  " + text.getText());
			} else if (view instanceof EditText && text.getHint() != null) {
				System.out.println("  [" + text.getHint() + "]");
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
