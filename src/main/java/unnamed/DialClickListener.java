package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_Location_Activity;

/**
 * Click handler that places a direct call to the number at index 1 of the supplied array, so the
 * array needs at least two entries.
 */
public final class DialClickListener implements View.OnClickListener {
	private final String[] values;
	final Statistic_Check_Location_Activity activity;

	public DialClickListener(Statistic_Check_Location_Activity pActivity,String[]  pValues) {
		activity=pActivity;
		values=pValues;
	}
	@Override
	public final void onClick(View v) {
		// For example, values {x, 123} give the URI tel:123. ACTION_CALL dials directly instead of
		// opening the dialer.
		Uri uri = Uri.parse("tel:"+values[1]);
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		this.activity.startActivity(intent);
	}
}
