/*
 * Thread that sends a what 5 message to the activity's handler about once a second while the
 * record state is 1. ViewRefreshListener sets state 1 when recording starts, and
 * ModeSwitchListener sets 2, which ends the loop after at most one more tick.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;

public final class TimerThread extends Thread{
	final OnMeetingSurveyStatisticActivity activity;
	
	public TimerThread(OnMeetingSurveyStatisticActivity activity){
		this.activity = activity;
	}
	public final void run() {
		while (OnMeetingSurveyStatisticActivity.getRecordState(this.activity) == 1) {
            try
            {
              Thread.sleep(1000L);
            }
            catch (InterruptedException e)
            {
              // An interrupt is reported and the loop goes on, so the tick is still sent; only the
              // record state ends the thread.
              new ExceptionReporter(this.activity).reportException(e);
              e.printStackTrace();
            }
            Message message = OnMeetingSurveyStatisticActivity.getHandler(this.activity).obtainMessage();
            message.what = 5;
            OnMeetingSurveyStatisticActivity.getHandler(this.activity).sendMessage(message);
          }
          if (OnMeetingSurveyStatisticActivity.getRecordState(this.activity) == 0) {}
	}

}
