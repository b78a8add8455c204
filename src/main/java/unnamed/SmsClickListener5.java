/*
 * Opens an SMS composer addressed to the second entry of a phone array when tapped, via an
 * ACTION_SENDTO intent with a smsto: URI.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

public final class SmsClickListener5 implements
		View.OnClickListener {
	
			final LocationEmployeePositionOnMapActivity activity;
			private final String[] phones;

			public SmsClickListener5(LocationEmployeePositionOnMapActivity activity, String[] phones) {
				this.activity = activity;
				this.phones = phones;
			}
			
			@Override
			public void onClick(View v) {
				// Index 1 is used, so phones needs at least two entries.
				Uri uri = Uri.parse("smsto:" + phones[1]);
				Intent it = new Intent(Intent.ACTION_SENDTO, uri);
				activity.startActivity(it);
				
			}
		}
