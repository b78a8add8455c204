package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * 录音弹出窗口的取消事件
 */
public final class DialogDismissListener3 implements View.OnClickListener {
	final ArchiveModelActivity act;
	public DialogDismissListener3(ArchiveModelActivity activity){
		act = activity;
	}
	@Override
	public final void onClick(View v) {
		AudioRecorder audioRecorder = ArchiveModelActivity.getAudioRecorder(act);
		// Recording state is cleared before recording stops. The dialog is dismissed and its
		// reference cleared only if it exists and is showing.
		ArchiveModelActivity.clearRecordState(act);
		audioRecorder.stopRecording();
		if(ArchiveModelActivity.getDialog(act)!=null&&ArchiveModelActivity.getDialog(act).isShowing()){
			ArchiveModelActivity.getDialog(act).dismiss();
			ArchiveModelActivity.clearDialog(act);
		}
	}
}
