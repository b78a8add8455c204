/*
 * Holds a reference to the detail activity and implements the list item click callback with an
 * empty body, so taps on items have no effect.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.ExchangeDetilActivity;

public final class ItemClickListener7 implements AdapterView.OnItemClickListener {
	public ItemClickListener7(ExchangeDetilActivity exchangeDetilActivity) {
		
		activity = exchangeDetilActivity;
	}

	final ExchangeDetilActivity activity;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
