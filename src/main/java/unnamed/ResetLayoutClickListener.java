/*
 * On click, starts recording into the activity's voice button, sets the media state to 1, runs
 * syncPendingUploads and rebuilds the layout from the view stored at construction.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.TemplateActivity;

public final class ResetLayoutClickListener implements View.OnClickListener {
    final TemplateActivity activity;
    private final View view;
	
	public ResetLayoutClickListener(TemplateActivity activity, View view) {
		 this.activity = activity;
		this.view = view;
	}
	
	@Override
	public final void onClick(View arg0) {
		TemplateActivity.getRecorder(activity).startRecording(TemplateActivity.getVoiceButton(activity));// 开始录音
        // State 1 is the value that keeps ProgressPollThread2 sending its once-a-second what 5
        // messages.
        TemplateActivity.setMediaState(activity, 1);
        activity.syncPendingUploads();
        
        activity.initLayout(view);
	}
}
