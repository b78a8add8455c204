/*
 * Ticks once a second while the activity's record state is 1, posting a what=5 message each time
 * so the handler adds a second and redraws the clock. Any other state ends the loop after the
 * current tick.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.ArchiveModelActivity;

//录音计时器
public final class TimerThread2 extends Thread {
	final ArchiveModelActivity act;
	public TimerThread2(ArchiveModelActivity activity){
		act = activity;
	}
	@Override
	public final void run() {
		while(ArchiveModelActivity.getRecordState(act)==1){
			try{
				Thread.sleep(1000);
			}catch (InterruptedException e) {
				new ExceptionReporter(act).reportException(e);
				e.printStackTrace();
			}
			Message msg = ArchiveModelActivity.getHandler(act).obtainMessage();
			msg.what=5;
			ArchiveModelActivity.getHandler(act).sendMessage(msg);
		}
		if(ArchiveModelActivity.getRecordState(act)==0){
		}
	}

}
