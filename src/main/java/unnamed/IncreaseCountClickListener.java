/*
 * Click listener for a row's plus button: it raises the count by one only when the user's score
 * covers the unit score times the new count, and otherwise shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ExchangeIndexActivity;

public final class IncreaseCountClickListener implements android.view.View.OnClickListener {

	public IncreaseCountClickListener(ExchangeIndexActivity.ExchangeAdapter exchangeAdapter) {
		
		adapter = exchangeAdapter;
		
	}

	final ExchangeIndexActivity.ExchangeAdapter adapter;
	
	@Override
	public final void onClick(View view) {
		final ExchangeIndexActivity.ExchangeAdapter.ViewHolder holder = (ExchangeIndexActivity.ExchangeAdapter.ViewHolder) view.getTag();
		final int count = Integer.parseInt(holder.viewCount.getText().toString());
		// Both texts must parse as integers. Example: a user score of 250, a unit of 100 and a
		// count of 2 give 100*3=300, which exceeds 250, so the count stays 2.
		final int score = Integer.parseInt(holder.score.getText().toString());

		// 积分足够再兑换一张时才增加数量
		if (ExchangeIndexActivity.getUserScore(ExchangeIndexActivity.getOwner(adapter)) >= score*(count + 1)) {
			holder.viewCount.setText(new StringBuilder(String.valueOf(count + 1)).toString());
		} else {
			Toast.makeText(ExchangeIndexActivity.getOwner(adapter), "积分不足，无法增加哦", 1000).show();
		}
	}

}
