/*
 * Fetches a data list for the given condition on a worker thread and posts it to the activity's
 * handler with arg1 set to 1. TaskModeHistoryMessageHandler handles arg1 1 as the template list.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.TaskModeHistoryActivity;

public final class TaskModeHistoryDataLoadThread extends Thread {
	final TaskModeHistoryActivity activity;
	
	private final String condition;
	
	public TaskModeHistoryDataLoadThread(TaskModeHistoryActivity activity, String condition){
		this.activity = activity;
		this.condition = condition;
	}
	
	@Override
	public final void run() {
		PubCommonServiceImpl pubCommonService = new PubCommonServiceImpl();
		PubDataList pubDataList = pubCommonService.loadDataList(this.condition);
		
		Message message = TaskModeHistoryActivity.getHandler(activity).obtainMessage();
		message.obj = pubDataList;
		// what is left at its default; only arg1 chooses the branch in the message handler.
		message.arg1 = 1;
		
		TaskModeHistoryActivity.getHandler(activity).sendMessage(message);
	}
}
