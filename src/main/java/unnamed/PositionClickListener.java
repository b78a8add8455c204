/*
 * Opens LocationEmployeePositionActivity when clicked, passing no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

final class PositionClickListener implements View.OnClickListener {
	final LocationMainFragment fragment;

	PositionClickListener(LocationMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
        // The fragment's activity supplies the context, so the click relies on the fragment being
        // attached.
        Intent intent = new Intent(fragment.getActivity(), LocationEmployeePositionActivity.class);
        fragment.startActivity(intent);
	}

}
