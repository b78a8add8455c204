package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.TemplateActivity;

/**
 * The listener for template items. Used to open the template activity.
 */
final class ModelItemClickListener3 implements
		android.widget.AdapterView.OnItemClickListener {

	/**
	 * The outside class.
	 */
	final ModelListFragment2 fragment;

	/**
	 * The constructor.
	 * @param modelListFragment2 The outside class.
	 */
	ModelItemClickListener3(ModelListFragment2 modelListFragment2) {
		this.fragment = modelListFragment2;
	}

	/**
	 * Opens the template of the clicked item.
	 */
	@Override public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), TemplateActivity.class);
		// The clicked position is shifted down by one to index models, so position 1 reads
		// models.get(0).
		intent.putExtra("modelname", (String) fragment.models
				.get(position -1).get("modelName"));
		intent.putExtra("id", (String) fragment.models
				.get(position - 1).get("model_id"));
		// The task extras hold the two-character string '' rather than an empty string.
		intent.putExtra("taskResultId", "''");
		intent.putExtra("taskItem", "''");
		intent.putExtra("tasktime", "''");
		intent.putExtra("optType", "1");
		intent.putExtra("islocation", "0");

		// Request code 1 routes the return to case 1, which refreshes the count and the tip icon.
		fragment.startActivityForResult(intent, 1);
	}
}
