/*
 * Toggles every draft at once. If any draft is unchecked, all drafts become checked; otherwise all
 * are cleared. The label text flips to match and the adapter redraws.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.DraftListActivity;

/**
 * 草稿列表选中点击事件
 */
public final class DraftSelectAllListener implements View.OnClickListener {
	
	/**
	 * 草稿列表
	 */
	final DraftListActivity activity;
	
	public DraftSelectAllListener(DraftListActivity activity) {
		this.activity = activity;
	}
	
	
	
	public final void onClick(View v) {
		
		// 存在未选中的草稿时全选，否则取消全选
		boolean check = false;

		// Only the value "0" counts as unchecked; any other flag value leaves check false.
		for(int i = 0; i < DraftListActivity.getDrafts(activity).size(); i++) {
			if("0".equals(DraftListActivity.getDrafts(activity).get(i).getIscheck())) {
				check = true;
			}
		}
		
		
		// An empty list finds nothing unchecked, so it takes the clearing branch and shows the
		// select-all label.
		if(check) {
			for(int i = 0; i < DraftListActivity.getDrafts(activity).size(); i++) {
				DraftListActivity.getDrafts(activity).get(i).setIscheck("1");
			}
			DraftListActivity.getSelectedText(activity).setText("取消全选");
		} else {
			for(int i = 0; i < DraftListActivity.getDrafts(activity).size(); i++) {
				DraftListActivity.getDrafts(activity).get(i).setIscheck("0");
			}
			DraftListActivity.getSelectedText(activity).setText("全选");
		}
		
		
		DraftListActivity.getMyAdapter(activity).notifyDataSetChanged();
	}

	
}
