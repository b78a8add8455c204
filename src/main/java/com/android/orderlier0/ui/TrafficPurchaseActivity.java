package com.android.orderlier0.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.TrafficPackageLoadThread;
import unnamed.TrafficPackageSmsListener;
import unnamed.TrafficPurchaseCloseListener;
import unnamed.TrafficPurchaseHandler;

/**
 * Lists the traffic packages that can be ordered; ordering one opens an SMS to the operator with
 * the package's order text (ATTR_VALUE).
 */
public class TrafficPurchaseActivity extends Activity {

	private ImageButton finishButton;
	private ListView packageListView;
	private CustomProgressDialog progressDialog = null;
	private List<Map<String, Object>> packageList = new ArrayList<Map<String, Object>>();
	private Handler handler = new TrafficPurchaseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trafficpurchase);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		finishButton = (ImageButton) this.findViewById(R.id.finish_btn);
		finishButton.setOnClickListener(new TrafficPurchaseCloseListener(this));
		packageListView = (ListView) this.findViewById(R.id.list);
		progressDialog = CustomProgressDialog.createDialog(this);
		progressDialog.show();
		// 加载可订购的流量套餐
		new TrafficPackageLoadThread(this).start();
	}

	/** Shows packageList; call setPackageList first. */
	public static void bindPackageAdapter(TrafficPurchaseActivity act) {
		act.packageListView.setAdapter(new TrafficPackageAdapter(act));
	}

	public static class TrafficPackageAdapter extends BaseAdapter {
		private final TrafficPurchaseActivity activity;

		TrafficPackageAdapter(TrafficPurchaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.packageList.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.packageList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.trafficpurchaseitem, null);
			}
			Object name = activity.packageList.get(position).get("ATTR_NAME");
			((TextView) convertView.findViewById(R.id.name_text)).setText(name == null ? "" : name.toString());
			((Button) convertView.findViewById(R.id.order_btn)).setOnClickListener(new TrafficPackageSmsListener(this, position));
			return convertView;
		}

		public static TrafficPurchaseActivity getOuterActivity(TrafficPackageAdapter adapter) {
			return adapter.activity;
		}
	}

	public static Handler getHandler(TrafficPurchaseActivity act) {
		return act.handler;
	}

	public static CustomProgressDialog getProgressDialog(TrafficPurchaseActivity act) {
		return act.progressDialog;
	}

	public static List getPackageList(TrafficPurchaseActivity act) {
		return act.packageList;
	}

	public static void setPackageList(TrafficPurchaseActivity act, List list) {
		act.packageList = list;
	}
}
