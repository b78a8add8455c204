/*
 * Hides the map screen's search result panel and close button on tap, and drops the employee list
 * the activity holds.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionOnMapActivity;

public final class HidePanelClickListener implements View.OnClickListener {
	
			final LocationEmployeePositionOnMapActivity activity;

			public HidePanelClickListener(LocationEmployeePositionOnMapActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onClick(View v) {
				// INVISIBLE keeps the panel's layout space, whereas the close button is GONE and
				// frees it.
				LocationEmployeePositionOnMapActivity.getSearchResultLayout(activity).setVisibility(View.INVISIBLE);
				LocationEmployeePositionOnMapActivity.getCloseButton(activity).setVisibility(View.GONE);
				LocationEmployeePositionOnMapActivity.setEmployeeInfos(activity, null);
			}
		}
