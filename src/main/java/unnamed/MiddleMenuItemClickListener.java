/*
 * Handles a tap on a cell of the second sub-menu grid by marking that cell as selected and asking
 * the hosting WelcomeActivity to open its entry. The position indexes the fragment's sub-items
 * list, so that list must match the grid's current contents.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WelcomeActivity;

import java.util.Map;

public final class MiddleMenuItemClickListener implements AdapterView.OnItemClickListener {
	final LeftFragment fragment;
	public MiddleMenuItemClickListener(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map map = (Map) LeftFragment.getSubItems(this.fragment).get(position);
		System.out.println("item>>>>>>>>>>>>>>>>>>>" + map.get("MENU_NAME"));
		// Resets the circle of each child cell to btn_normal before the tapped cell gets
		// btn_hover, so only one cell looks selected.
		for(int i=0; i<LeftFragment.getSecondGrid(this.fragment).getChildCount(); i++){
			View v= LeftFragment.getSecondGrid(this.fragment).getChildAt(i);
			ImageView imageView = (ImageView) v.findViewById(R.id.item_cirl);
			imageView.setImageResource(R.drawable.btn_normal);
		}
		ImageView imageView = (ImageView) view.findViewById(R.id.item_cirl);
		imageView.setImageResource(R.drawable.btn_hover);
		// Navigation passes the entry's name, path and ID, and happens only while the fragment is
		// attached.
		if (this.fragment.isAdded())
			((WelcomeActivity) this.fragment.getActivity()).navigate((String) map.get("MENU_NAME"), (String) map.get("MENU_PATH"), "0",
					(String) map.get("ID"));
	}
}
