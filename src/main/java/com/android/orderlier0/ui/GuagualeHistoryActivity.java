/*
 * Shows the scratch-card winning history. onCreate displays the points passed in the intent, shows
 * a progress dialog and starts WinnerLogLoader. fillHistoryList later binds historyData to the
 * ListView and resizes the list so every row fits. Other classes reach the private state through
 * the static accessors.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.HistoryCloseListener;
import unnamed.WinnerHistoryHandler;
import unnamed.WinnerLogLoader;

public class GuagualeHistoryActivity extends Activity {

	private String integralCount;
	private String activeId;
	private String empId;
	private ImageButton finishButton;
	private ListView historyList;
	private CustomProgressDialog progressDialog=null;
	private TextView integralText;
	private TextView historyText;
	/**
	 * Starts empty; setHistoryData swaps in a new list, which fillHistoryList then binds.
	 */
	private List<Map<String, Object>> historyData = new ArrayList<Map<String,Object>>();
	public Handler handler = new WinnerHistoryHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guagualehistory);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		Intent in = getIntent();
		activeId = in.getStringExtra("active_id");
		empId = in.getStringExtra("empId");
		// A missing "integralcount" extra is shown as 0, so the label reads "我的积分：0".
		integralCount = in.getStringExtra("integralcount")==null?"0":in.getStringExtra("integralcount");
		integralText = (TextView) this.findViewById(R.id.integralcount_text);
		integralText.setText("我的积分："+integralCount);
		historyText = (TextView) this.findViewById(R.id.history_text);
		finishButton = (ImageButton) this.findViewById(R.id.finish_btn);
		finishButton.setOnClickListener(new HistoryCloseListener(this));
		historyList = (ListView) this.findViewById(R.id.list);
		
        progressDialog=CustomProgressDialog.createDialog(GuagualeHistoryActivity.this);
		progressDialog.show();
      // 加载积分历史
		new WinnerLogLoader(this).start();
	}
	/**
	 * Each row maps a history map's CREATE_DATE_TIME and PRIZE_NAME values onto time_text and
	 * content_text; SimpleAdapter shows an empty string for a missing key.
	 */
	public static void fillHistoryList(GuagualeHistoryActivity guagualeHistoryActivity) {
		SimpleAdapter adapter = new SimpleAdapter(guagualeHistoryActivity, guagualeHistoryActivity.historyData,
				R.layout.guagualehistoryitem, new String[] { "CREATE_DATE_TIME",
						"PRIZE_NAME"}, new int[] { R.id.time_text,R.id.content_text });
		guagualeHistoryActivity.historyList.setAdapter(adapter);
		// 设置ListView高度
		fitListHeight(guagualeHistoryActivity.historyList);
	}

	/**
	 * Sums each row's measured height plus one divider between adjacent rows. For example, 3 rows
	 * of 60px with 1px dividers give 180 + 2 = 182, and zero rows give 0 because Math.max stops a
	 * negative divider count. measure(0, 0) passes UNSPECIFIED specs, so each row takes its
	 * natural size; without an adapter nothing changes.
	 */
	private static void fitListHeight(ListView list){
		ListAdapter a = list.getAdapter();
		if (a != null) {
            int heightSum = 0;
            for(int i = 0; i < a.getCount(); ++i){
            	View view = a.getView(i, null, list);
            	view.measure(0, 0);
            	heightSum += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = list.getLayoutParams();
            params.height = heightSum + list.getDividerHeight() * Math.max(0, a.getCount() - 1);
            list.setLayoutParams(params);
        }
	}
	public static List getHistoryData(GuagualeHistoryActivity act) {
		return act.historyData;
	}
	public static void setHistoryData(GuagualeHistoryActivity act, List list) {
		act.historyData = list;
	}
	public static String getActiveId(GuagualeHistoryActivity act) {
		return act.activeId;
	}
	public static String getEmpId(GuagualeHistoryActivity act) {
		return act.empId;
	}
	public static TextView getHistoryText(GuagualeHistoryActivity act) {
		return act.historyText;
	}
	public static CustomProgressDialog getProgressDialog(GuagualeHistoryActivity act) {
		return act.progressDialog;
	}
}
