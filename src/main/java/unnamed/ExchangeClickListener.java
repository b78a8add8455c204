/*
 * Click listener for a row's exchange button: it reads the row position, the chosen count and the
 * number in holder.num from the tagged ViewHolder. It then shows a progress dialog and asks the
 * owning activity to submit the exchange for that row's item.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.ExchangeIndexActivity;

import java.util.Map;

public final class ExchangeClickListener implements android.view.View.OnClickListener {

	public ExchangeClickListener(ExchangeIndexActivity.ExchangeAdapter exchangeAdapter) {
		
		adapter = exchangeAdapter;
		
	}

	final ExchangeIndexActivity.ExchangeAdapter adapter;
	@Override
	public final void onClick(View view) {
		final ExchangeIndexActivity.ExchangeAdapter.ViewHolder holder = (ExchangeIndexActivity.ExchangeAdapter.ViewHolder) view.getTag();
		final int position = holder.position;
		final int amount = Integer.parseInt(holder.viewCount.getText().toString());

		// A count of 0 is rejected with a toast asking for a number, and no dialog or request is
		// started.
		if (amount > 0) {
			// 打开悬窗
			ExchangeIndexActivity.setProgressDialog(ExchangeIndexActivity.getOwner(adapter), CustomProgressDialog.createDialog(ExchangeIndexActivity.getOwner(adapter)));
			ExchangeIndexActivity.getProgressDialog(ExchangeIndexActivity.getOwner(adapter)).show();

			// The row map at this position supplies ID and ACTIVE_ID; the count and the holder.num
			// value follow as the last two arguments.
			ExchangeIndexActivity.getOwner(adapter).requestExchange((String) ((Map) ExchangeIndexActivity.getDataList(ExchangeIndexActivity.getOwner(adapter)).get(position)).get("ID"),
					(String) ((Map) ExchangeIndexActivity.getDataList(ExchangeIndexActivity.getOwner(adapter)).get(position)).get("ACTIVE_ID"), amount,
					Integer.parseInt(holder.num.getText().toString()));
		} else {
			Toast.makeText(ExchangeIndexActivity.getOwner(adapter), "请选择张数!", 1000).show();
		}
	}

}
