package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.orderlier0.ui.ExchangeDetilActivity;
import com.android.orderlier0.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The points ledger: a reversed range refused, the days picked, income and expense apart, each row with the points after it. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeDetilActivityTest extends AppTest {

	private static String row(ExchangeDetilActivity ledger, int position, int id) {
		View view = ExchangeDetilActivity.getAdapter(ledger).getView(position, null, null);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void rangeAndIncomeOrExpense() throws Exception {
		final ExchangeDetilActivity ledger = Robolectric.buildActivity(ExchangeDetilActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ExchangeDetilActivity.class)).setup().get();
		waitFor(() -> ExchangeDetilActivity.getAdapter(ledger) != null);

		tap(ledger.findViewById(R.id.btn_next));
		tap(ExchangeDetilActivity.getSearchStartView(ledger));
		pickDate(0);
		tap(ExchangeDetilActivity.getSearchEndView(ledger));
		pickDate(-1);
		tap(ExchangeDetilActivity.getSearchDialog(ledger).findViewById(R.id.button_submit));
		assertEquals("查询的起始时间不能大于结束时间！", ShadowToast.getTextOfLatestToast());
		tap(ExchangeDetilActivity.getSearchStartView(ledger));
		pickDate(-1);
		tap(ExchangeDetilActivity.getSearchDialog(ledger).findViewById(R.id.button_submit));
		waitFor(() -> ExchangeDetilActivity.getItems(ledger).size() == 1);
		assertEquals("大赢家", row(ledger, 0, R.id.title));
		tap(ledger.findViewById(R.id.btn_next));
		tap(ExchangeDetilActivity.getSearchStartView(ledger));
		pickDate(-1);
		tap(ExchangeDetilActivity.getSearchEndView(ledger));
		pickDate(0);
		tap(ExchangeDetilActivity.getSearchDialog(ledger).findViewById(R.id.button_submit));
		waitFor(() -> ExchangeDetilActivity.getItems(ledger).size() == 3);
		assertEquals("兑换5元话费", row(ledger, 0, R.id.title));
		assertEquals("余额430", row(ledger, 0, R.id.last));
		assertEquals("-20", row(ledger, 1, R.id.detail));
		assertEquals("余额480", row(ledger, 1, R.id.last));

		tap(ledger.findViewById(R.id.tab_right));
		waitFor(() -> ExchangeDetilActivity.getItems(ledger).size() == 1);
		assertEquals("+500", row(ledger, 0, R.id.detail));
		tap(ledger.findViewById(R.id.tab_middle));
		waitFor(() -> ExchangeDetilActivity.getItems(ledger).size() == 2);
		assertEquals("大赢家", row(ledger, 1, R.id.title));
	}
}
