/*
 * Keeps at most one template row selected in the model list. selectedModelIndex holds its position
 * (-1 for none), listContainer holds the highlighted row view, and modelId holds its model_id.
 * Tapping another row moves the highlight, tapping the selected row clears the selection, and
 * tapping with nothing selected selects that row. The activity is reached through the handler that
 * installed this listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.TaskModeHistoryActivity;

import java.util.Map;

final class TaskModeHistoryTemplateItemClickListener implements AdapterView.OnItemClickListener {
	final TaskModeHistoryMessageHandler handler;
	
	TaskModeHistoryTemplateItemClickListener(TaskModeHistoryMessageHandler handler){
		this.handler = handler;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		LinearLayout linearLayout = (LinearLayout) view;
		// A different row is selected: the old row view is unhighlighted before the new one is
		// stored, so only one row shows the touch background.
		if (TaskModeHistoryActivity.getSelectedModelIndex(handler.activity) != -1 && TaskModeHistoryActivity.getSelectedModelIndex(handler.activity) != position) {
			linearLayout.setBackgroundResource(R.drawable.list_bg_touch);
			TaskModeHistoryActivity.getListContainer(handler.activity).setBackgroundResource(R.drawable.item_no_line);
			TaskModeHistoryActivity.setListContainer(handler.activity, linearLayout);
			TaskModeHistoryActivity.setSelectedModelIndex(handler.activity, position);
			// model_id is read from the class list at the same position, so the template list and
			// the view rows must stay in the same order.
			TaskModeHistoryActivity.setModelId(handler.activity, (String) ((Map<?, ?>) TaskModeHistoryActivity.getClassList(handler.activity).get(position)).get("model_id"));
		} else if (TaskModeHistoryActivity.getSelectedModelIndex(handler.activity) != -1
				&& TaskModeHistoryActivity.getSelectedModelIndex(handler.activity) == position) {
			// Tapping the selected row again deselects it. The row view is released and modelId
			// becomes empty.
			TaskModeHistoryActivity.getListContainer(handler.activity).setBackgroundResource(R.drawable.item_no_line);
			TaskModeHistoryActivity.setListContainer(handler.activity, null);
			TaskModeHistoryActivity.setSelectedModelIndex(handler.activity, -1);
			TaskModeHistoryActivity.setModelId(handler.activity, "");
		} else {
			// With nothing selected yet (-1), there is no old row to reset.
			linearLayout.setBackgroundResource(R.drawable.list_bg_touch);
			TaskModeHistoryActivity.setListContainer(handler.activity, linearLayout);
			TaskModeHistoryActivity.setSelectedModelIndex(handler.activity, position);
			TaskModeHistoryActivity.setModelId(handler.activity, (String) ((Map<?, ?>) TaskModeHistoryActivity.getClassList(handler.activity).get(position)).get("model_id"));
		}
	}
}
