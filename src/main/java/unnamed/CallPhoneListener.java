/*
 * Starts a phone call to the employee in one row of a sub item adapter, reading that row's EMPTEL
 * value when the view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

public final class CallPhoneListener implements View.OnClickListener {
        final LocationEmployeePositionActivity.SubItemAdapter adapter;
        private final int position;

        public CallPhoneListener(LocationEmployeePositionActivity.SubItemAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(final View v){
            Intent i = new Intent();
            // Builds a tel: URI from the row map; for example, EMPTEL 12345 gives tel:12345.
            Uri u = Uri.parse("tel:" + (String) adapter.data.get(position).get("EMPTEL"));
            // ACTION_CALL places the call directly instead of opening the dialer.
            i.setAction(Intent.ACTION_CALL);
            i.setData(u);
            LocationEmployeePositionActivity.SubItemAdapter.getActivity(adapter).startActivity(i);
        }
    }
