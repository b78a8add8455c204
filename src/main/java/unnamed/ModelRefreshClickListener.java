package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * Saves the model, switches to mode 1, and rebuilds the views.
 */
public final class ModelRefreshClickListener implements OnClickListener {
	private final View anchorView;
	final ArchiveModelActivity activity;

    public ModelRefreshClickListener(ArchiveModelActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View paramView) {
    	// Saving comes first, so the rebuild reads the stored model rather than losing it.
    	ArchiveModelActivity.getDataHelper(activity).saveModelInfo(ArchiveModelActivity.getModelInfo(activity));
        ArchiveModelActivity.setMode(activity, 1);
        this.activity.bindView();
        // The layout is rebuilt under the view given at construction.
        this.activity.initLayout(this.anchorView);
    }
}
