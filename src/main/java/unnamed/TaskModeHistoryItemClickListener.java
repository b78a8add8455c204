/*
 * Opens the detail screen for a tapped task. It passes the task's ModelInfo as "data" and "2" as
 * "type", and starts the screen for a result with request code 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier0.ui.TaskModeHistoryActivity;
import com.android.orderlier0.ui.TaskModelDetailActivity;

public final class TaskModeHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final TaskModeHistoryActivity activity;
	
	public TaskModeHistoryItemClickListener(TaskModeHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(
			AdapterView<?> parent, View view, int position, long id) {
		
		// List positions are one above list indexes here, so position 1 reads element 0.
		ModelInfo modelInfo = TaskModeHistoryActivity.getModelInfoList(activity).get(position - 1);
		Intent intent = new Intent();
		intent.setClass(this.activity, TaskModelDetailActivity.class);// Activity切换
		intent.putExtra("data", modelInfo);// 压入数据
		intent.putExtra("type", "2");
		this.activity.startActivityForResult(intent, 0);
	}
}
