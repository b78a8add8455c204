package customers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier0.ui.AddCustFromAddressBookActivity;
import com.android.orderlier0.ui.AdrressBookActivity;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShadowImplicitServiceContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppTest;
import unnamed.ContactFragment;
import unnamed.CustomerManageFragment;
import unnamed.PinyinUtils;

/** Job 2: a customer made from people picked in the phone's address book. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowImplicitServiceContext.class)
public class AddressBookTest extends AppTest {

	/** The phone's contacts: name and number rows, filtered by the "like" arguments the screen sends. */
	public static class PhoneBook extends ContentProvider {
		static final String[][] PEOPLE = { { "张三", "13800000001" }, { "李四", "13800000002" }, { "王五", "13800000003" } };

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
			String key = args[0].replace("%", "");
			for (String[] person : PEOPLE) {
				if (person[0].contains(key) || person[1].contains(key)) {
					cursor.addRow(person);
				}
			}
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void pickedPeopleBecomeTheNewCustomersContacts() throws Exception {
		ProviderInfo info = new ProviderInfo();
		info.authority = ContactsContract.AUTHORITY;
		Robolectric.buildContentProvider(PhoneBook.class).create(info);

		FragmentActivity host = host(new CustomerManageFragment());
		waitForToast("没有获取到客户数据！ ");
		host.findViewById(R.id.add).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.all).performClick();
		final AdrressBookActivity book = next(host, AdrressBookActivity.class);
		final ListView list = (ListView) book.findViewById(R.id.departmentlist);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("李四", name(list, 0));
		assertEquals("王五", name(list, 1));
		assertEquals("张三", name(list, 2));
		assertEquals("z", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.catalogTv)).getText());

		click(book, R.id.btn_next);
		assertEquals("请至少选择1个人!", ShadowToast.getTextOfLatestToast());
		type(book, R.id.editText_key, "王");
		click(book, R.id.searchbtn);
		found(book, 1);
		type(book, R.id.editText_key, "");
		click(book, R.id.searchbtn);
		found(book, 3);
		list.getAdapter().getView(0, null, list).findViewById(R.id.check_emp).performClick();
		list.getAdapter().getView(2, null, list).findViewById(R.id.check_emp).performClick();
		click(book, R.id.btn_next);

		final AddCustFromAddressBookActivity add = next(book, AddCustFromAddressBookActivity.class);
		assertEquals(2, ((ListView) add.findViewById(R.id.contactlist)).getAdapter().getCount());
		click(add, R.id.btn_next);
		assertEquals("请填写客户名称！ ", ShadowToast.getTextOfLatestToast());
		type(add, R.id.custname_edit, "赣州稀土");
		click(add, R.id.btn_next);
		waitFor(add::isFinishing);
		returnTo(book, add);
		returnTo(host, book);
		final ListView customers = (ListView) host.findViewById(R.id.custlist);
		waitFor(() -> customers.getAdapter() != null && customers.getAdapter().getCount() == 1);

		// the customers tab of the contacts screen lists the customer with its two people
		ContactFragment contacts = new ContactFragment();
		Bundle args = new Bundle();
		args.putString("type", "2");
		contacts.setArguments(args);
		FragmentActivity second = host(contacts);
		final ListView rows = (ListView) second.findViewById(R.id.custlist);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
		assertEquals("赣州稀土", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.departname)).getText());
		assertEquals("李四", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.personname)).getText());
		assertEquals("张三", ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.personname)).getText());
	}

	/** A name with a full-width digit keeps it in the letters the lists sort and index by. */
	@Test
	public void fullWidthDigitKept() {
		assertEquals("ww２", PinyinUtils.toPinyin("王五２"));
		assertEquals("ww２", PinyinUtils.toPinyinCompact("王五２"));
	}

	/** Waits for a search's list: loaded, then sorted on another thread; the progress dialog goes last. */
	private static void found(AdrressBookActivity book, int count) throws Exception {
		final ListView list = (ListView) book.findViewById(R.id.departmentlist);
		waitFor(() -> !AdrressBookActivity.getProgressDialog(book).isShowing() && list.getAdapter().getCount() == count);
	}

	private static String name(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name)).getText().toString();
	}
}
