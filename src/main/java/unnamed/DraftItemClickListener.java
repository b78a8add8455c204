/*
 * Opens the report draft screen for a tapped draft and waits for a result with request code 0. The
 * draft's id, title, content, mark, info id, latitude, longitude and address go along as extras,
 * each read from the activity's drafts list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.DraftListActivity;
import com.android.orderlier0.ui.ReportDraftActivity;

/**
 * 草稿列表条目点击事件
 */
public final class DraftItemClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * 草稿列表
	 */
	final DraftListActivity activity;
	
	public DraftItemClickListener(DraftListActivity activity) {
		this.activity = activity;
	}
	
	
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, final long id) {

		Intent intent = new Intent();
		intent.setClass(activity, ReportDraftActivity.class);
		// List positions sit one ahead of draft indexes: tapping position 3 reads the draft at
		// index 2, so the position must be at least 1 to reach a draft.
		intent.putExtra("saveId", DraftListActivity.getDrafts(activity).get(position - 1).getId());
		intent.putExtra("title", DraftListActivity.getDrafts(activity).get(position - 1).getTitle());
		intent.putExtra("content", DraftListActivity.getDrafts(activity).get(position - 1).getContent());
		intent.putExtra("mark", DraftListActivity.getDrafts(activity).get(position - 1).getMark());
		intent.putExtra("infoId", DraftListActivity.getDrafts(activity).get(position - 1).getInfoId());
		intent.putExtra("lat", DraftListActivity.getDrafts(activity).get(position - 1).getLat()) ;
		intent.putExtra("lon", DraftListActivity.getDrafts(activity).get(position - 1).getLon());
		intent.putExtra("addr", DraftListActivity.getDrafts(activity).get(position - 1).getAddr());
		activity.startActivityForResult(intent, 0);
	}

}
