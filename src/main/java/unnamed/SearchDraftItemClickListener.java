/*
 * Opens the report draft screen for a tapped search result and waits for a result with request
 * code 0. The draft is taken from the activity's filtered drafts, not the full list, and its id,
 * title, content, mark, info id, latitude, longitude and address go along as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.DraftListActivity;
import com.android.orderlier0.ui.ReportDraftActivity;

/**
 * 搜索结果条目点击事件
 */
public final class SearchDraftItemClickListener implements AdapterView.OnItemClickListener {
	
	/**
	 * 草稿列表对象
	 */
	final DraftListActivity activity;
	
	public SearchDraftItemClickListener(DraftListActivity activity) {
		this.activity = activity;
	}
	
	
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, final long id) {
		
		Intent intent = new Intent();
		intent.setClass(activity, ReportDraftActivity.class);
		// List positions sit one ahead of indexes in the filtered list: tapping position 1 reads
		// the first filtered draft, so the position must be at least 1.
		intent.putExtra("saveId", DraftListActivity.getFilteredDrafts(activity).get(position - 1).getId());
		intent.putExtra("title", DraftListActivity.getFilteredDrafts(activity).get(position - 1).getTitle());
		intent.putExtra("content", DraftListActivity.getFilteredDrafts(activity).get(position - 1).getContent());
		intent.putExtra("mark", DraftListActivity.getFilteredDrafts(activity).get(position - 1).getMark());
		intent.putExtra("infoId", DraftListActivity.getFilteredDrafts(activity).get(position - 1).getInfoId());
		intent.putExtra("lat", DraftListActivity.getFilteredDrafts(activity).get(position - 1).getLat()) ;
		intent.putExtra("lon", DraftListActivity.getFilteredDrafts(activity).get(position - 1).getLon());
		intent.putExtra("addr", DraftListActivity.getFilteredDrafts(activity).get(position - 1).getAddr());
		activity.startActivityForResult(intent, 0);
	}

}
