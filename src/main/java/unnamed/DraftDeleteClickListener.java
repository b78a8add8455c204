/*
 * Delete button handler for the draft list. If any draft is checked ("1"), it shows a confirm
 * dialog whose callback is the activity; otherwise it shows a toast asking the user to pick a
 * record.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.DraftListActivity;
import com.android.orderlier0.ui.R;

import java.util.HashMap;
import java.util.Map;

public final class DraftDeleteClickListener implements View.OnClickListener {
	public DraftDeleteClickListener(DraftListActivity activity) {
		this.activity = activity;
	}

	final DraftListActivity activity;	
	@Override
	public final void onClick(View v) {
		boolean cou = false;
		// Scans every draft and only records whether at least one is checked.
		for (int i = 0; i < DraftListActivity.getDrafts(activity).size(); i++) {
			if("1".equals(DraftListActivity.getDrafts(activity).get(i).getIscheck())){
				cou=true;
			}
		}	
		if (cou) {
			Map<String, Object> mm = new HashMap<String, Object>();
			// The map passes a "delete" entry to the dialog together with the activity callback.
			mm.put("delete", "delete");

			MyDialog myDialog = new MyDialog(activity, R.style.Theme_dialog,
					"删除草稿提示", "您确定要删除该草稿?", "确定", "取消", mm);
			myDialog.setCallfuc(activity);
			myDialog.show();

		} else {
			Toast.makeText(activity, "请选择删除记录", 1000).show();
		}

	}

}
