package com.android.orderlier0.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import unnamed.AppTest;

/** Job 3: the traffic packages on offer (seed of video.sql); ordering one writes the order SMS. */
@RunWith(RobolectricTestRunner.class)
public class TrafficPurchaseActivityTest extends AppTest {

	@Test
	public void packagesAreListedAndOneIsOrderedBySms() throws Exception {
		final TrafficPurchaseActivity activity = Robolectric.buildActivity(TrafficPurchaseActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("20元300M流量包", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name_text)).getText().toString());

		list.getAdapter().getView(1, null, list).findViewById(R.id.order_btn).performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("10001", sms.getStringExtra("address"));
		assertEquals("LL20", sms.getStringExtra("sms_body"));

		activity.findViewById(R.id.finish_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noAnswerFromTheServerIsSaid() throws Exception {
		StubServer.stop();
		Robolectric.buildActivity(TrafficPurchaseActivity.class).setup();
		waitFor(() -> "没有获取到可订购的套餐信息！ ".equals(ShadowToast.getTextOfLatestToast()));
	}
}
