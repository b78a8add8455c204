package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.NfcWriteActivity;
import com.android.orderlier0.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: an NFC tag is registered, its id written to the tag and known to the server; a tag left unwritten, or one without NDEF, is removed. */
@RunWith(RobolectricTestRunner.class)
public class NfcManageFragmentTest extends AppTest {
	private NdefMessage written;

	@Test
	public void tagIsRegisteredWrittenAndKnownAndAnUnwrittenOneIsRemoved() throws Exception {
		login("3", "王市场", "0");
		ShadowNfcAdapter.setNfcHardwareExists(true);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
		final NfcManageFragment page = new NfcManageFragment();
		FragmentActivity host = host(page);
		waitFor(() -> page.purposeItems.size() == 2);

		tap(page.uploadButton);
		assertEquals("标签描述信息为空！", ShadowToast.getTextOfLatestToast());
		page.contentEdit.setText("前台考勤点");
		tap(page.uploadButton);
		assertEquals("请选择标签事件类型！", ShadowToast.getTextOfLatestToast());
		String id = register(host, page, 0);

		ActivityController<NfcWriteActivity> writer = Robolectric.buildActivity(NfcWriteActivity.class,
				shadowOf(host).peekNextStartedActivityForResult().intent).setup();
		tap(writer.get().findViewById(R.id.writeBtn));
		writer.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag()));
		assertNotNull(written);
		assertEquals(id, new String(written.getRecords()[0].getPayload()));
		returnTo(host, writer.get());
		assertEquals("数据写入成功!", ShadowToast.getTextOfLatestToast());
		PubData known = chip(id);
		assertEquals("前台考勤点", known.getData().get("CONTENT"));
		assertEquals("000", known.getData().get("PURP"));

		// the second tag is never written: back from the write page removes it again
		page.contentEdit.setText("三楼会议室");
		final String second = register(host, page, 1);
		NfcWriteActivity left = open(host, NfcWriteActivity.class);
		tap(left.findViewById(R.id.btn_back));
		returnTo(host, left);
		waitFor(() -> "删除已上报NFC信息成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("01", chip(second).getCode());

		// a tag without NDEF cannot take the id: the write page gives up and the record is removed again
		page.contentEdit.setText("仓库门口");
		final String third = register(host, page, 0);
		ActivityController<NfcWriteActivity> plain = Robolectric.buildActivity(NfcWriteActivity.class,
				shadowOf(host).peekNextStartedActivityForResult().intent).setup();
		tap(plain.get().findViewById(R.id.writeBtn));
		ShadowToast.reset();
		plain.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG,
				new Tag(new byte[] { 5, 6, 7, 8 }, new int[] { TagTechnology.NFC_A }, new Bundle[] { new Bundle() }, 1, 0L, null)));
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(plain.get()).getResultCode());
		returnTo(host, plain.get());
		waitFor(() -> "删除已上报NFC信息成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("01", chip(third).getCode());
	}

	/** Picks the event type at position and uploads; gives the id that the page hands to the write page. */
	private static String register(FragmentActivity host, NfcManageFragment page, int position) throws Exception {
		tap(page.purposeLayout);
		page.purposeList.performItemClick(null, position, position);
		tap(page.uploadButton);
		waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
		return shadowOf(host).peekNextStartedActivityForResult().intent.getStringExtra("nfc_id");
	}

	private static PubData chip(String id) {
		return new PubCommonServiceImpl().loadData(request("nfc_get_chip_info", "nfcId", id));
	}

	/** A blank NDEF tag whose reader keeps what the phone writes to it. */
	private Tag tag() {
		Bundle ndef = new Bundle();
		ndef.putInt("ndefmaxlength", 1024);
		ndef.putInt("ndefcardstate", 2);
		ndef.putInt("ndeftype", 2);
		INfcTag reader = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[] { INfcTag.class },
				(proxy, method, args) -> {
					if (method.getName().equals("ndefWrite"))
						written = (NdefMessage) args[1];
					return method.getReturnType() == boolean.class ? (Object) true : method.getReturnType() == int.class ? (Object) 0 : null;
				});
		Tag tag = new Tag(new byte[] { 1, 2, 3, 4 }, new int[] { TagTechnology.NDEF }, new Bundle[] { ndef }, 1, 0L, reader);
		// Robolectric's connect() only flags the technology object, so the tag is marked connected here
		tag.setConnectedTechnology(TagTechnology.NDEF);
		return tag;
	}
}
