package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.ShareInfoActivity;

import java.util.Map;

/** Opens the tapped share of ShareInfoFragment (list positions run one ahead: the header row). */
final class ShareListItemClickListener implements AdapterView.OnItemClickListener {
	final ShareInfoFragment fragment;

	ShareListItemClickListener(ShareInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, Object> item = fragment.items.get(position - 1);
		Intent intent = new Intent(fragment.getActivity(), ShareInfoActivity.class);
		intent.putExtra("compId", fragment.compId);
		intent.putExtra("userId", fragment.userId);
		intent.putExtra("shareId", (String) item.get("id"));
		intent.putExtra("title", (String) item.get("title"));
		intent.putExtra("author", (String) item.get("author"));
		intent.putExtra("content", (String) item.get("content"));
		intent.putExtra("creattime", (String) item.get("creatTime"));
		intent.putExtra("isreaded", (String) item.get("isreaded"));
		fragment.startActivityForResult(intent, 2);
	}
}
