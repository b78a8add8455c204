/*
 * Click listener for a sub item adapter view whose onClick does nothing. Registering it marks the
 * view clickable, so taps are absorbed with no effect.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

public final class NoopActivityClickListener implements View.OnClickListener {
        final LocationEmployeePositionActivity.SubItemAdapter adapter;

        public NoopActivityClickListener(LocationEmployeePositionActivity.SubItemAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(final View v) {
        }
    }
