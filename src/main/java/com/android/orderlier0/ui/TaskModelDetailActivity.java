package com.android.orderlier0.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.orderlier.entity.ModelInfo;

import unnamed.ActivityHelper;

/**
 * 任务详情: one task handed over in the extra "data"; type "2" is a task already filed.
 */
public class TaskModelDetailActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taskmodeldetail);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		ModelInfo task = getIntent().getParcelableExtra("data");
		View titleView = findViewById(R.id.title_view);
		Button backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setText("2".equals(getIntent().getStringExtra("type")) ? "已办结任务" : "任务详情");
		backButton.setOnClickListener(this);
		titleView.findViewById(R.id.btn_next).setVisibility(View.GONE);

		((TextView) findViewById(R.id.itemname)).setText(task.getTaskItem());
		((TextView) findViewById(R.id.name)).setText(task.getModelName());
		((TextView) findViewById(R.id.itemtime)).setText(task.getTaskTime());
		((TextView) findViewById(R.id.detail)).setText(task.getTaskstatename());
		((TextView) findViewById(R.id.content)).setText(task.getContent());
		((TextView) findViewById(R.id.time)).setText(task.getCreateTime());
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
