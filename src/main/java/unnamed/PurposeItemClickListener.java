/*
 * Handles a tap in the destination list. It collapses the list, marks the toggle closed and shows
 * the chosen PURPOSE. direction keeps the shown label so PurposeLayoutClickListener can restore
 * it, and directionText keeps the raw row value.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.R;

import java.util.Map;

final class PurposeItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final SignInFragment fragment;
	PurposeItemClickListener(SignInFragment signinfragment1) {
		super();
		fragment = signinfragment1;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		fragment.purposeList.setVisibility(View.GONE);
		fragment.bottomDivider.setVisibility(View.GONE);
		fragment.purposeUpIcon.setImageResource(R.drawable.btn_down);
		// uploadCount is the destination list's open flag, shared with PurposeLayoutClickListener;
		// 0 means closed.
		fragment.uploadCount = 0;
		fragment.purposeText.setText((String)((Map)fragment.purposeData.get(position)).get("PURPOSE"));
		fragment.direction  =  fragment.purposeText.getText().toString();
		fragment.directionText = (String)((Map)fragment.purposeData.get(position)).get("PURPOSE");
		
	}
}
