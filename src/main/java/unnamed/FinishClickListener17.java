/*
 * Closes the map screen by finishing its activity when the bound view is tapped; nothing else is
 * released first.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

public final class FinishClickListener17 implements View.OnClickListener {
	
			final LocationEmployeePositionOnMapActivity activity;

			public FinishClickListener17(LocationEmployeePositionOnMapActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		}
