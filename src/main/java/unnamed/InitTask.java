/*
 * Clock thread. While canSign is true, it wakes about once a second, formats the current time as
 * HH:mm:ss and posts it to the fragment's handler, so the label is updated on the handler's
 * thread.
 */
package unnamed;

import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

final class InitTask extends Thread {
	final SignInFragment fragment;
	InitTask(SignInFragment signinfragment1) {
		super();
		fragment = signinfragment1;
	}

	//签到时间显示线程
	@Override
	public final void run(){
		
		// canSign is re-read on each pass, so clearing it stops the loop after at most one more
		// tick.
		while(fragment.canSign){
			try {
				Thread.sleep(1000);

			}catch (Exception e) {
			
			}
			
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
			
			String now = formatter.format(new Date());
			
			fragment.handler.sendMessage(fragment.handler.obtainMessage(100, now));
			
			Message message = fragment.handler.obtainMessage();
			message.obj = now;
			// arg1 3 selects the clock case in SignHandler, which writes obj into currentDateText.
			message.arg1 = 3;
			
			fragment.handler.sendMessage(message);
			
		}
	}

	
}
