package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_Location_Activity;

/**
 * Click handler that opens an SMS compose screen addressed to the number at index 1 of the
 * supplied array, so the array needs at least two entries.
 */
public final class SmsClickListener2 implements View.OnClickListener {
	private final String[] values;
	final Statistic_Check_Location_Activity activity;

	public SmsClickListener2(Statistic_Check_Location_Activity pActivity,String[]  pValues) {
		activity=pActivity;
		values=pValues;
	}
	 @Override
	 public final void onClick(View v) {
		   // ACTION_SENDTO with an smsto: URI only opens a compose screen; the user still sends
		   // the message.
		   Uri uri = Uri.parse("smsto:"+values[1]);
		   Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		   this.activity.startActivity(intent);
	   }
}
