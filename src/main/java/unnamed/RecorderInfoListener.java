/*
 * Handles MediaRecorder info events for an AudioRecorder. When the recorder reports that it has
 * hit its duration or file-size limit, the handler shows a toast on the button's context, stamps
 * the owner's endTime and passes the owner's filePath to notifyFinished. Other event codes are
 * ignored.
 */
package unnamed;

import android.media.MediaRecorder;
import android.widget.ImageButton;
import android.widget.Toast;

final class RecorderInfoListener implements MediaRecorder.OnInfoListener {

	@Override
	public final void onInfo(MediaRecorder mr, int what, int extra) {
		switch(what){
		//录音已达到最大时间,录音结束
		case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
			Toast.makeText(button.getContext(), "录音最大时间已到!", Toast.LENGTH_LONG).show();
			// endTime is set before getDuration so the duration runs from the time startRecording
			// stamped.
			this.owner.endTime=System.currentTimeMillis();
			int duration=this.owner.getDuration();
			this.owner.notifyFinished(this.owner.filePath);
			break;
		//录音已达到最大长度,录音结束
		case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
			Toast.makeText(button.getContext(), "录音最大长度已到!", Toast.LENGTH_LONG).show();
			this.owner.endTime=System.currentTimeMillis();
			duration=this.owner.getDuration();
			this.owner.notifyFinished(this.owner.filePath);
			break;
		}
	}

	final AudioRecorder owner;
	
  //录音的Button键
  private final android.widget.ImageButton button;
  
  /**
   * The button is used only as the context for the toasts.
   */
  RecorderInfoListener(AudioRecorder owner,ImageButton ib1) {
    this.owner = owner;
    button=ib1;
  }

}
