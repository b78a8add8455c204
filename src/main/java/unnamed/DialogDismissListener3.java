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
		// Recording stops and the recording is kept. The dialog is dismissed and its reference
		// cleared only if it exists and is showing.
		ArchiveModelActivity.getVoiceButton(act);
		audioRecorder.stopRecording();
		if(ArchiveModelActivity.getPopupWindow(act)!=null&&ArchiveModelActivity.getPopupWindow(act).isShowing()){
			ArchiveModelActivity.getPopupWindow(act).dismiss();
			ArchiveModelActivity.clearPopupWindow(act);
		}
	}
}
