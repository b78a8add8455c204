/*
 * Starts a direct phone call to the second entry of a phone array when the bound view is tapped.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

public final class CallClickListener6 implements
		View.OnClickListener {
	
			final LocationEmployeePositionOnMapActivity activity;
			private final String[] phones;

			public CallClickListener6(LocationEmployeePositionOnMapActivity activity, String[] phones) {
				this.activity = activity;
				this.phones = phones;
			}
			
			@Override
			public void onClick(View v) {
				// Index 1 is dialled, so the array needs at least two entries.
				Uri uri = Uri.parse("tel:" + phones[1]);
				Intent it = new Intent(Intent.ACTION_CALL, uri);
				activity.startActivity(it);
				
			}
		}
