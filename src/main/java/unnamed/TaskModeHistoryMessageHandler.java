/*
 * Handles results posted by the loader threads on the handler's thread. It dismisses any progress
 * dialog, then branches on arg1. arg1 1 carries a PubDataList of templates that fills the model
 * list and installs the template selection listener. arg1 0 carries a ModelInfoList page of tasks,
 * which replaces the task list when what is 0 and is appended otherwise. This branch also sets
 * pageSize and turns off pull-to-load once the last page is reached.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.ModelInfoList;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.TaskModeHistoryActivity;

public final class TaskModeHistoryMessageHandler extends Handler {
	final TaskModeHistoryActivity activity;
	
	public TaskModeHistoryMessageHandler(TaskModeHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		// The dialog is dismissed before the branch, so it closes whatever the result, including
		// an empty or failed one.
		if (TaskModeHistoryActivity.getProgressDialog(activity) != null){
			TaskModeHistoryActivity.getProgressDialog(activity).dismiss();
		}

		switch (message.arg1) {
		case 1:
			PubDataList pubDataList = (PubDataList) message.obj;
			// "00" marks success. A null list or any other code shows a toast and leaves the model
			// list untouched.
			if (pubDataList != null && "00".equals(pubDataList.getCode())) {
				TaskModeHistoryActivity.setClassList(activity, pubDataList.getData()); 
				// ClassListAdapter is an inner class of the activity, so it is built with the
				// activity as its outer instance.
				TaskModeHistoryActivity.ClassListAdapter classListAdapter = this.activity.new ClassListAdapter(this.activity);
									
				TaskModeHistoryActivity.getModelListView(activity).setAdapter(classListAdapter);
				TaskModeHistoryActivity.fitListViewHeight(TaskModeHistoryActivity.getModelListView(activity));
				// The selection listener gets this handler, through which it reaches the activity.
				TaskModeHistoryActivity.getModelListView(activity).setOnItemClickListener(new TaskModeHistoryTemplateItemClickListener(this));
			} else {
				Toast startTimeView = Toast.makeText(activity, "未获取到企业模板列表", Toast.LENGTH_SHORT);
				startTimeView.setGravity(Gravity.CENTER, 0, 0);
				startTimeView.show();
			}
			break;
		case 0:
			ModelInfoList modelInfoList = (ModelInfoList) message.obj;
			// Having no data clears the shown tasks and shows a toast. The return skips the paging
			// updates below.
			if (modelInfoList == null || modelInfoList.getData().isEmpty()){
				if (TaskModeHistoryActivity.getModelInfoList(activity) != null){
					TaskModeHistoryActivity.getModelInfoList(activity).clear();
				}
				if (TaskModeHistoryActivity.getModelAdapter(activity) != null){
					TaskModeHistoryActivity.getModelAdapter(activity).notifyDataSetChanged();
				}
				Toast startTimeView = Toast.makeText(activity, "未找到已办结的任务！", Toast.LENGTH_SHORT);
				startTimeView.setGravity(Gravity.CENTER, 0, 0);
				startTimeView.show();
				return;
			}
			
			if (modelInfoList.getPage() != null) {
				// The page count arrives as text and is parsed here; when no page info is present,
				// pageSize keeps its previous value.
				this.activity.pageSize = Integer.parseInt(modelInfoList.getPage().getPageCount());
			}
			int loadMode = message.what;
			// For example, with pageSize 3 and currentPage 3 there is no further page, so
			// pull-to-load is turned off.
			if (this.activity.pageSize <= this.activity.currentPage){
				TaskModeHistoryActivity.getTaskListView(activity).setPullLoadEnable(false);
			}
			// what 0 is a fresh query: the list is replaced and rebuilt through setupModelList.
			// Any other value appends to the existing list and only notifies the adapter.
			if (loadMode == 0) {
				TaskModeHistoryActivity.setModelInfoList(activity, modelInfoList.getData());
				this.activity.setupModelList();
			} else {
				for (int j = 0; j < modelInfoList.getData().size(); j++) {
					TaskModeHistoryActivity.getModelInfoList(activity).add(modelInfoList.getData().get(j));
				}
				TaskModeHistoryActivity.getModelAdapter(activity).notifyDataSetChanged();
			}
			break;
		}
	}
}
