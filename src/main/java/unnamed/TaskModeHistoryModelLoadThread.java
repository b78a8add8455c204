/*
 * Loads a page of task models for the condition on a worker thread and posts the ModelInfoList
 * with arg1 set to 0. TaskModeHistoryMessageHandler treats that as task results and reads the
 * caller's what to choose between replacing (0) and appending.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.ModelInfoList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.TaskModeHistoryActivity;

public final class TaskModeHistoryModelLoadThread extends Thread {
	final TaskModeHistoryActivity activity;
	
	private final String condition;
	private final int what;
	
	public TaskModeHistoryModelLoadThread(TaskModeHistoryActivity activity, String condition, int what){
		this.activity = activity;
		this.condition = condition;
		this.what = what;
	}
	
	@Override
	public final void run() {
		PubCommonServiceImpl pubCommonServiceImpl = new PubCommonServiceImpl();
		// A null result is posted as well, and the handler shows its nothing-found toast for it.
		ModelInfoList modelInfoList = pubCommonServiceImpl.getModelList(this.condition);
		
		Message message = TaskModeHistoryActivity.getHandler(activity).obtainMessage();
		message.obj = modelInfoList;
		message.arg1 = 0;
		message.what = what;
		
		TaskModeHistoryActivity.getHandler(activity).sendMessage(message);
	}
}
