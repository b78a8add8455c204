package customers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.service.ItaService;
import com.android.orderlier0.ui.AddCustActivity;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import unnamed.AppTest;
import unnamed.CustomerManageFragment;

/** Job 1: add customers, the address spoken, each with a contact person; the list shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class AddCustomerTest extends AppTest {

	@Test
	public void customersWithTheirContactPeopleAreListed() throws Exception {
		FragmentActivity host = host(new CustomerManageFragment());
		waitForToast("没有获取到客户数据！ ");

		addCustomer(host, "南昌机电公司", "红谷滩新区", "陈主任", "13900000001");
		addCustomer(host, "九江建材", "浔阳区", "吴经理", "13900000002");

		final ListView list = (ListView) host.findViewById(R.id.custlist);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("南昌机电公司", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.departname)).getText());
		assertEquals("九江建材", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.departname)).getText());
	}

	@Test
	public void aCustomerIsNotTakenAsSavedWhenTheServerCannotBeReached() throws Exception {
		StubServer.stop();
		AddCustActivity add = Robolectric.buildActivity(AddCustActivity.class).setup().get();
		type(add, R.id.custname_edit, "南昌机电公司");
		click(add, R.id.btn_next);
		waitForToast("网络异常，数据提交失败！ ");
		assertEquals("完成", ((Button) add.findViewById(R.id.btn_next)).getText().toString());
	}

	private void addCustomer(FragmentActivity host, String name, String address, String person, String tel) throws Exception {
		host.findViewById(R.id.add).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.special).performClick();
		final AddCustActivity add = next(host, AddCustActivity.class);
		click(add, R.id.btn_next);
		assertEquals("请填写客户名称！ ", ShadowToast.getTextOfLatestToast());
		type(add, R.id.custname_edit, name);
		type(add, R.id.tel_edit, "0791-1234567");

		// the address by voice: the form starts ItaService, whose recognizer (the stand-in) is told the words
		Intent voice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("getItaService", voice.getAction());
		ItaService service = Robolectric.buildService(ItaService.class, voice).create().get();
		click(add, R.id.voice_btn);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog recognizer = ShadowDialog.getLatestDialog();
		all(recognizer.getWindow().getDecorView(), EditText.class).get(0).setText(address);
		all(recognizer.getWindow().getDecorView(), Button.class).get(0).performClick();
		final EditText addr = (EditText) add.findViewById(R.id.addr_edit);
		waitFor(() -> address.equals(addr.getText().toString()));
		service.onDestroy();

		click(add, R.id.btn_next);
		waitFor(() -> "编辑".equals(((Button) add.findViewById(R.id.btn_next)).getText().toString()));

		click(add, R.id.addcontact_layout);
		final ContactInfo_Cust_Activity contact = next(add, ContactInfo_Cust_Activity.class);
		assertEquals(name, ((TextView) contact.findViewById(R.id.custname_text)).getText().toString());
		type(contact, R.id.name_edit, person);
		type(contact, R.id.tel1_edit, tel);
		click(contact, R.id.btn_next);
		waitFor(contact::isFinishing);
		returnTo(add, contact);
		final ListView people = (ListView) add.findViewById(R.id.contactlist);
		waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
		assertEquals(person, ((TextView) people.getAdapter().getView(0, null, people).findViewById(R.id.personname)).getText());

		click(add, R.id.btn_back);
		returnTo(host, add);
	}
}
