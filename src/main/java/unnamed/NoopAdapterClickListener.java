/*
 * Click listener for a main item adapter view whose onClick does nothing. Registering it marks the
 * view clickable, so taps are absorbed with no effect.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

public final class NoopAdapterClickListener implements View.OnClickListener {
        final LocationEmployeePositionActivity.MainItemAdapter adapter;

        public NoopAdapterClickListener(LocationEmployeePositionActivity.MainItemAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(final View v) {
        }
    }
