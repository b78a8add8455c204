package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_PositionOnMapActivity;

/**
 * Click handler on the map screen that opens an SMS compose screen addressed to the phone number
 * the activity holds.
 */
public final class SmsMapClickListener implements View.OnClickListener {
	final Statistic_Check_PositionOnMapActivity activity;
	
	public SmsMapClickListener(Statistic_Check_PositionOnMapActivity pActivity) {
		activity=pActivity;
	}
	 @Override
	 public final void onClick(View v) {
		 // Nothing happens when the phone equals the empty string. Otherwise getPhone is read
		 // again to build the smsto: URI.
		 if (!"".equals(Statistic_Check_PositionOnMapActivity.getPhone(activity))) {
		   Uri uri = Uri.parse("smsto:"+Statistic_Check_PositionOnMapActivity.getPhone(activity));
		   Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		   activity.startActivity(intent);
	 }}
}
