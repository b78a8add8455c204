package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.XListView;
import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 知识共享: the company's shares, ten a page, searched by title; a row opens its detail
 * (ShareInfoActivity), which hands the share's id back once read.
 */
public final class ShareInfoFragment extends Fragment implements XListView.IXListViewListener {
	XListView listView;
	EditText searchEdit;
	SimpleAdapter adapter;
	CustomProgressDialog progressDialog;
	Handler loadHandler = new ShareListHandler(this);
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	String userId, compId;
	int pageNo = 1;
	int totalPage = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.shareinfolist, null);
		AppDatabaseHelper helper = new AppDatabaseHelper(getActivity());
		userId = helper.getUserInfo().getUserId();
		compId = helper.getUserInfo().getCompId();
		searchEdit = (EditText) view.findViewById(R.id.editText_key);
		listView = (XListView) view.findViewById(R.id.sharelists);
		adapter = new SimpleAdapter(getActivity(), items, R.layout.shareinfolistitem_new2,
				new String[] { "title", "creatTime" }, new int[] { R.id.itemname, R.id.itemtime });
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new ShareListItemClickListener(this));
		view.findViewById(R.id.searchbtn).setOnClickListener(new ShareSearchClickListener(this));
		loadShares();
		return view;
	}

	/** Asks for page pageNo of the shares whose title holds the search text. */
	final void loadShares() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("IN_COMPANYID", compId);
		map.put("IN_EMPLOYEEID", userId);
		map.put("INFOTITLE", searchEdit.getText().toString());
		map.put("QPAGENO", pageNo);
		map.put("QPAGERECORDNUM", "10");
		map.put("sqlType", "proc");
		map.put("sqlKey", "proc_getshare_list_client");
		progressDialog = CustomProgressDialog.createDialog(getActivity());
		progressDialog.show();
		new ShareListThread(this, JsonTool.maptojson(map)).start();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		loadShares();
	}

	/** The detail hands back the id of the share it showed, which is now read. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			for (Map<String, Object> item : items) {
				if (item.get("id").equals(data.getStringExtra("shareId"))) {
					item.put("isreaded", "T");
				}
			}
		}
	}
}
