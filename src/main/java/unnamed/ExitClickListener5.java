package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * 退出录音事件
 */
public final class ExitClickListener5 implements View.OnClickListener {
	final ArchiveModelActivity act;
	public ExitClickListener5(ArchiveModelActivity activity){
		act = activity;
	}
	@Override
	public final void onClick(View v) {
		if(ArchiveModelActivity.getPopupWindow(act)!=null&&ArchiveModelActivity.getPopupWindow(act).isShowing()){
			ArchiveModelActivity.getPopupWindow(act).dismiss();
			ArchiveModelActivity.clearPopupWindow(act);
		}
		// This differs from the cancel action in two ways: the dialog closes first, and record
		// state is set to 2 before recording stops, so onRecordFinished discards the recording.
		ArchiveModelActivity.setRecordState(act, 2);
		AudioRecorder audioRecorder = ArchiveModelActivity.getAudioRecorder(act);
		ArchiveModelActivity.getVoiceButton(act);
		audioRecorder.stopRecording();
	}
}
