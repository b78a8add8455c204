/*
 * Keeps each draft's check flag in step with its checkbox. The button's tag holds the draft's
 * index as text, and the flag becomes "1" when the box is checked and "0" when it is cleared.
 */
package unnamed;

import android.widget.CompoundButton;

import com.android.orderlier0.ui.DraftListActivity;

/**
 * 草稿选择框点击事件
 */
public final class DraftCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	
	/**
	 *  草稿列表的适配器
	 */
	final DraftListActivity.MyAdapter adapter;
	
	
	
	public DraftCheckChangeListener(DraftListActivity.MyAdapter adapter) {
		this.adapter = adapter;
	}



	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// The tag must parse as an int inside the drafts list; for example, tag "2" updates the
		// third draft.
		int position = Integer.parseInt(buttonView.getTag().toString());

		if (isChecked) {
			DraftListActivity.getDrafts(adapter.activity).get(position).setIscheck("1");
		} else {
			DraftListActivity.getDrafts(adapter.activity).get(position).setIscheck("0");
		}

	}

}
