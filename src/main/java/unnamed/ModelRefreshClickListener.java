package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * Voice button: starts recording, sets record state 1 so the timer ticks, starts the timer and
 * shows the recording popup.
 */
public final class ModelRefreshClickListener implements OnClickListener {
	private final View anchorView;
	final ArchiveModelActivity activity;

    public ModelRefreshClickListener(ArchiveModelActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View view) {
    	ArchiveModelActivity.getAudioRecorder(activity).startRecording(ArchiveModelActivity.getVoiceButton(activity));
        ArchiveModelActivity.setRecordState(activity, 1);
        this.activity.startTimer();
        // The popup is shown over the view given at construction.
        this.activity.initLayout(this.anchorView);
    }
}
