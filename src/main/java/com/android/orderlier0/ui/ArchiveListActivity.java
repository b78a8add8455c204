package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier.view.MyDialog;

import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.ArchiveItemClickListener;
import unnamed.DeleteItemLongClickListener;
import unnamed.ResultOkClickListener2;

/**
 * 草稿箱: the work logs saved as drafts on the phone. A tap opens one to edit or submit, a long
 * press deletes it.
 */
public class ArchiveListActivity extends Activity implements MyDialog.Receive {
	private AppDatabaseHelper dataHelper;
	private List<ModelInfo> modelInfos;
	private ListView listView;

	public static List<ModelInfo> getModelInfos(ArchiveListActivity activity) {
		return activity.modelInfos;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.archivedraftlist);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		View titleView = findViewById(R.id.title_view);
		Button backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setText("草稿箱");
		backButton.setOnClickListener(new ResultOkClickListener2(this));
		titleView.findViewById(R.id.btn_next).setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.draftlists);
		listView.setOnItemClickListener(new ArchiveItemClickListener(this));
		listView.setOnItemLongClickListener(new DeleteItemLongClickListener(this));
		dataHelper = new AppDatabaseHelper(this);
		loadDrafts();
	}

	/** 本地草稿: 工作日志(optType 1)中未上报(state 0)的 */
	private void loadDrafts() {
		modelInfos = dataHelper.getModelInfos("1", "0");
		listView.setAdapter(new DraftAdapter(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 编辑或上报后返回，重新读取草稿
		if (requestCode == 0 && resultCode == RESULT_OK) {
			loadDrafts();
		}
	}

	@Override
	public void recClick(String title, int pos, Map<String, Object> vars) {
		if ("删除提示".equals(title) && pos == 0) {
			dataHelper.deleteModel((String) vars.get("id"));
			loadDrafts();
		}
	}

	final class DraftAdapter extends BaseAdapter {
		private final Context context;

		DraftAdapter(Context context) {
			this.context = context;
		}

		public int getCount() {
			return modelInfos.size();
		}

		public Object getItem(int position) {
			return modelInfos.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.archivedraftitem, null);
			}
			ModelInfo info = modelInfos.get(position);
			((TextView) convertView.findViewById(R.id.msg)).setText(info.getTitle());
			((TextView) convertView.findViewById(R.id.time)).setText(info.getModelName() + "  " + info.getDateTime());
			return convertView;
		}
	}
}
