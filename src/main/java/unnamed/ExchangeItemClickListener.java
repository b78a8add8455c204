/*
 * Receives item clicks on the exchange record list and takes no action on them, because the
 * callback body is empty.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.ExchangeDataActivity;

/**
 * 
 * @description: 兑换记录条目监听器
 */
public final class ExchangeItemClickListener implements AdapterView.OnItemClickListener {

	
	/**
	 * 兑换记录对象
	 */
	final ExchangeDataActivity activity;
	
	public ExchangeItemClickListener(ExchangeDataActivity activity) {
		this.activity = activity;
	}
	
	
	
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}

}
